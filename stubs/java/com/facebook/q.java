// Stand-in for the Facebook SDK's GraphRequestBatch (shipped as q): h() runs its requests in order.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public class q {
    private final GraphRequest[] requests;

    public q(GraphRequest... requests) {
        this.requests = requests;
    }

    public List<r> h() {
        List<r> responses = new ArrayList<r>();
        for (GraphRequest request : requests)
            responses.add(request.h());
        return responses;
    }
}
