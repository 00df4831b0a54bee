/*
 * Empty FileProvider subclass; all of its behaviour comes from the androidx FileProvider
 * superclass.
 */
package com.example.myapplication.utils;

import androidx.core.content.FileProvider;

public class PictureFileProvider extends FileProvider {

}
