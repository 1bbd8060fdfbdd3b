/*
 * Sends text to the Google Cloud Translation v2 endpoint with the shared async HTTP client, and
 * pulls the first translated string out of the JSON reply. The request URL is built from query
 * chunks: API key, encoded text, target, and then either the source language or a plain-text
 * format flag. The base URL is looked up again on every call, and the reply is handed to the
 * caller's response handler.
 */
package com.nornevik.nornevik.utils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nornevik.nornevik.R;
import com.nornevik.nornevik.TMApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class TranslationClient {

    private static final String BASE_URL = "https://translation.googleapis.com/language/translate/v2";
    /**
     * System property naming another base URL (e.g. the stand-in server,
     * http://127.0.0.1:8765/language/translate/v2); read at every call, BASE_URL when unset.
     */
    public static final String BASE_URL_PROPERTY = "nornevik.translation.baseUrl";
    /**
     * This is read from a string resource when the class loads, so the application instance must
     * exist before TranslationClient is first used.
     */
    private static final String KEY = TMApplication.Companion.getInstance().getString(R.string.translation_api_key);

    /**
     * One client is shared by every request.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * The request is an HTTP GET despite the name. All parameters travel in the query string.
     */
    public static void post(String text, String src, String dest, AsyncHttpResponseHandler responseHandler) throws UnsupportedEncodingException {

        client.get(getAbsoluteUrl(text, src, dest), responseHandler);

    }

    /**
     * With no source language the service detects it. The text is also marked as plain text rather
     * than HTML.
     */
    public static void post(String text, String dest, AsyncHttpResponseHandler responseHandler) throws UnsupportedEncodingException {

        client.get(getAbsoluteUrl(text, dest), responseHandler);
    }

    private static String makeKeyChunk(String key) {

        return "?key=" + KEY;

    }

    /**
     * Only the text is URL-encoded, as UTF-8, so spaces become "+". The language codes below are
     * appended as given.
     */
    private static String makeTransChunk(String text) throws UnsupportedEncodingException {

        return "&q=" + URLEncoder.encode(text, StandardCharsets.UTF_8.name());

    }

    private static String langSource(String src) {

        return "&source=" + src;
    }


    private static String langDest(String dest) {

        return "&target=" + dest;
    }

    private static String getAbsoluteUrl(String text, String src, String dest) throws UnsupportedEncodingException {

        // Result shape: base?key=…&q=…&target=dest&source=src.
        return System.getProperty(BASE_URL_PROPERTY, BASE_URL) + makeKeyChunk(KEY) + makeTransChunk(text) + langDest(dest) + langSource(src);
    }

    private static String getAbsoluteUrl(String text, String dest) throws UnsupportedEncodingException {

        return System.getProperty(BASE_URL_PROPERTY, BASE_URL) + makeKeyChunk(KEY) + makeTransChunk(text) + langDest(dest) + "&format=text";
    }

    /**
     * Expects JSON of the form {"data":{"translations":[{"translatedText":"…"}]}} and returns the
     * first entry. An empty translations list throws IndexOutOfBoundsException, and a missing data
     * object throws NullPointerException.
     */
    public static String getTranslatedTextFromResponse(String responseString) {

        Gson gson = new Gson();

        TranslateResponse response = gson.fromJson(responseString, TranslateResponse.class);

        return response.getTranslatedText(0);

    }

    /**
     * Field names mirror the reply's JSON keys so that Gson can fill them by name.
     */
    private static class TranslateResponse {

        Translations data;

        private TranslateResponse(Translations data) {
            this.data = data;
        }

        private String getTranslatedText(int index) {

            return data.translations.get(index).translatedText;
        }


        private class Translations {

            List<Translation> translations;

            public Translations(List<Translation> translations) {

                this.translations = translations;

            }

            public class Translation {

                String translatedText;

                public Translation(String translatedText) {

                    this.translatedText = translatedText;
                }
            }

        }

    }

}
