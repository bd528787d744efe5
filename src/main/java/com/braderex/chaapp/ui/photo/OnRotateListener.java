/*
 * Package-private callback receiving a scale and centre point on rotation.
 */
package com.braderex.chaapp.ui.photo;

interface OnRotateListener {
    void onRotate(float scale,float centerX,float centerY);
}
