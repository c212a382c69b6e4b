package org.cocos2dx.cpp;

import com.parse.Parse;
import com.parse.http.ParseHttpRequest;
import com.parse.http.ParseHttpResponse;
import com.parse.http.ParseNetworkInterceptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application as Android starts it, with Parse's server played in memory: each request that
 * Parse sends is kept ("METHOD url body") and answered as a new object saved.
 */
public class ParseServer extends LpApplication {
	static final List<String> requests = new CopyOnWriteArrayList<String>();

	@Override
	public void onCreate() {
		requests.clear();
		Parse.addParseNetworkInterceptor(new ParseNetworkInterceptor() {
			@Override
			public ParseHttpResponse intercept(Chain chain) throws IOException {
				ParseHttpRequest request = chain.getRequest();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				if (request.getBody() != null)
					request.getBody().writeTo(body);
				requests.add(request.getMethod() + " " + request.getUrl() + " " + body);
				byte[] saved = "{\"objectId\":\"1\",\"createdAt\":\"2026-12-16T00:00:00.000Z\"}".getBytes("UTF-8");
				return new ParseHttpResponse.Builder().setStatusCode(201).setContentType("application/json")
						.setTotalSize(saved.length).setContent(new ByteArrayInputStream(saved)).build();
			}
		});
		super.onCreate();
	}
}
