/*
 * Three crop shape constants, each carrying an integer code from 0 to 2.
 */
package com.example.utils;

public enum CropShape {
   SIMPLE(0),
   DOUBLE(1),
   RECTANGLE(2);

   int code;

   CropShape(int code) {
      this.code = code;
   }
}
