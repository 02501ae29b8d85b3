package com.welvaren.xutils.http;

import org.apache.http.HttpEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the outside HTTP library (com.welvaren.xutils): the parameters of a request. A GET
 * sends them in the query; a POST sends them as its form body, or in the query when a body entity
 * is given.
 */
public class RequestParams {
    private final List<String[]> params = new ArrayList<>();
    private HttpEntity entity;
    private String contentType;

    /**
     * Adds a parameter; a name added twice is sent twice.
     */
    public void addQueryStringParameter(String name, String value) {
        params.add(new String[]{name, value});
    }

    /**
     * Adds a body parameter; it travels with the others (see the class comment).
     */
    public void addBodyParameter(String name, String value) {
        addQueryStringParameter(name, value);
    }

    /**
     * Sets a parameter: the values added before under this name are dropped.
     */
    public void setQueryStringParameter(String name, String value) {
        for (Iterator<String[]> it = params.iterator(); it.hasNext(); ) {
            if (it.next()[0].equals(name)) {
                it.remove();
            }
        }
        addQueryStringParameter(name, value);
    }

    /**
     * Sets the body of a POST.
     */
    public void setBodyEntity(HttpEntity entity) {
        this.entity = entity;
    }

    /**
     * Sets the content type of a POST body.
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public HttpEntity getEntity() {
        return entity;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * @return the parameters as name=value pairs joined by "&", URL-encoded in UTF-8; a null value
     * is sent empty
     */
    public String encode() {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] p : params) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode(p[1] == null ? "" : p[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
