/*
 * Generic result wrapper adding a typed data payload, read through getBody.
 */
package com.velmedex.cjjxj.base;

public class CommonResultBean<T> extends CommonResultBaseBean {


  public T data;


  public T getBody() {
    return data;
  }

  public void setData(T data) {
    this.data = data;
  }
}
