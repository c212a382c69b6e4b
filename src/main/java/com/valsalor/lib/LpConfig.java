package com.valsalor.lib;

/**
 * Names of the game's own preferences.
 */
public class LpConfig {
	public static final String GAME_CONFIG_PREFERNCE = "game_config";
	public static final String IS_SAVED_USER_TO_PARSE = "is_saved_user_to_parse";
}
