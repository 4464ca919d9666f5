/*
 * Declares an empty package-private annotation with no members or retention.
 */
package com.obdaria.art.editor.gesturerecyclerview;

@interface InstanceState {}
