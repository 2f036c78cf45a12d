/* Stand-in for the Facebook Android SDK 3.x (a sign-in service, not rebuilt; see README). */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** A Graph request, answered on the main thread by the local Graph replacement. */
public class Request {

    public interface Callback {
        void onCompleted(Response response);
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    public interface GraphUserListCallback {
        void onCompleted(List<GraphUser> users, Response response);
    }

    private final Session session;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    /** The request goes out at once; its answer comes back on the main thread. */
    public void executeAsync() {
        // The answer is computed at once on the calling thread, and only the callback waits for
        // the main looper; the SDK's executeAsync runs the request on a background task and
        // returns it.
        final Response response = LocalGraph.answer(session, graphPath, parameters, httpMethod);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    public static void executeMeRequestAsync(Session session, final GraphUserCallback callback) {
        new Request(session, "me", null, HttpMethod.GET, new Callback() {
            public void onCompleted(Response response) {
                callback.onCompleted((GraphUser) response.getGraphObject(), response);
            }
        }).executeAsync();
    }

    public static Request newMyFriendsRequest(Session session, final GraphUserListCallback callback) {
        return new Request(session, "me/friends", null, HttpMethod.GET, new Callback() {
            public void onCompleted(Response response) {
                List<GraphUser> users = new ArrayList<GraphUser>();
                // A missing graph object gives an empty list here; the SDK passes null.
                if (response.getGraphObject() != null) {
                    JSONArray data = response.getGraphObject().getInnerJSONObject().optJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        users.add(new GraphJson(data.optJSONObject(i)));
                    }
                }
                callback.onCompleted(users, response);
            }
        });
    }
}
