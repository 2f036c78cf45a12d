/* Stand-in for the Facebook Android SDK 3.x (a sign-in service, not rebuilt; see README). */
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Graph API's local replacement. Its store is the SharedPreferences file "facebook_graph":
 * "me" (the signed-in user, a JSON object), "friends" (a JSON array of users), both filled by
 * tests and tries, and "posts", where the wall and photo posts go.
 */
public final class LocalGraph {

    public static SharedPreferences store(Context context) {
        return context.getSharedPreferences("facebook_graph", Context.MODE_PRIVATE);
    }

    public static String nextId(SharedPreferences store) {
        long id = store.getLong("next_id", 1);
        store.edit().putLong("next_id", id + 1).commit();
        return String.valueOf(id);
    }

    public static JSONArray friends(SharedPreferences store) throws JSONException {
        return new JSONArray(store.getString("friends", "[]"));
    }

    private static Response error(String message) {
        return new Response(null, new FacebookRequestError(message));
    }

    /**
     * Nothing is sent to the Graph API: only POST to me/feed or me/photos and GET of me or
     * me/friends are answered, from the local store, and any other path gets an error.
     */
    static Response answer(Session session, String graphPath, Bundle params, HttpMethod method) {
        if (session == null || !session.isOpened()) {
            return error("session is not open");
        }
        SharedPreferences store = store(session.context);
        String path = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
        try {
            if (method == HttpMethod.POST && (path.equals("me/feed") || path.equals("me/photos"))) {
                // Permission is read from the session's own list; posted byte arrays are kept as
                // base64 text.
                if (!session.getPermissions().contains("publish_stream")) {
                    return error("publish_stream permission not granted");
                }
                String id = nextId(store);
                JSONObject post = new JSONObject().put("id", id).put("path", path);
                for (String key : params.keySet()) {
                    Object value = params.get(key);
                    post.put(key, value instanceof byte[] ? Base64.encodeToString((byte[]) value, Base64.NO_WRAP) : value);
                }
                JSONArray posts = new JSONArray(store.getString("posts", "[]")).put(post);
                store.edit().putString("posts", posts.toString()).commit();
                return new Response(new GraphJson(new JSONObject().put("id", id)), null);
            }
            if (method == HttpMethod.GET && path.equals("me")) {
                String me = store.getString("me", null);
                return me == null ? error("no user") : new Response(new GraphJson(new JSONObject(me)), null);
            }
            if (method == HttpMethod.GET && path.equals("me/friends")) {
                return new Response(new GraphJson(new JSONObject().put("data", friends(store))), null);
            }
        } catch (JSONException e) {
            return error(e.getMessage());
        }
        return error("unsupported request " + method + " " + path);
    }
}
