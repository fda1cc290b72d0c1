/*
 * Contract for objects that hand out an AppCompatActivity on request.
 */
package com.dalletec.presentation.commons;

public interface DataSourceProvider {
  androidx.appcompat.app.AppCompatActivity getDataSource();
}
