/*
 * Empty abstract base whose subclasses inherit the Serializable marker interface.
 */
package com.braderex.common.bean;

import java.io.Serializable;

public abstract class BaseBean implements Serializable {

}
