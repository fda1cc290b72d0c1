/*
 * Concatenates base path, the File's toString and extension; no separators are inserted.
 */
package com.dalletec.business.usecase.files;

import java.io.File;

public final class FilePathBuilder {
   public static String buildFilePath(String basePath, File patientPath, String fileExtension) {
      return basePath + patientPath + fileExtension;
   }
}
