/*
 * A single static field, shared by the whole process, carries one bitmap from one screen to the
 * next without going through an intent.
 */
package com.velverix.rainphotoeditor;

import android.graphics.Bitmap;

/**
 * Holds the picture captured by EditActivity for ShareActivity.
 */
public class Globale {
    public static Bitmap bitmapdone;
}
