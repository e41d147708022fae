/*
 * Declares three callbacks: init1868Service, refreshNotiCount and setting the action bar title.
 */
package com.valneren.immdlibother;

public interface MyAARInterface {
  public void init1868Service();
  public void refreshNotiCount();
  public void setActionBarTitle(String actionbarTitleName);
}
