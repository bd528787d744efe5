/*
 * Abstract Glide request listener that stores a search keyword and, through the second
 * constructor, an integer type for subclasses to use; the type stays zero when the first
 * constructor is used.
 */
package com.braderex.chaapp.search;

import com.bumptech.glide.request.RequestListener;

public abstract class BaseRequestListener implements RequestListener {
    public String keyword;

    public int type;

    public BaseRequestListener(String keyword){
        this.keyword = keyword;
    }

    public BaseRequestListener(String keyword, int type){
        this.keyword =keyword;
        this.type = type;
    }
}
