/*
 * Marks a Retrofit binding by qualifier; CLASS retention keeps it in bytecode but not visible to
 * runtime reflection.
 */
package com.bradavex.starcool.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Retention(RetentionPolicy.CLASS)
public @interface StarCoolRetrofit {
}
