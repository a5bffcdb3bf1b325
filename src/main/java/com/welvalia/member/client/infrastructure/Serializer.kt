package com.welvalia.member.client.infrastructure

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * A single shared instance, because Moshi caches the adapters it builds.
 */
object Serializer {
    /** The models are plain Kotlin classes with @Json names, read by reflection. */
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}
