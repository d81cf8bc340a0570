/*
 * Entry points on MyDatabase's KClass: schema exposes MyDatabaseImpl.Schema for driver setup, and
 * newInstance wraps a driver in a new MyDatabaseImpl.
 */
@file:JvmName("MyDatabaseImplKt")

package co.selrania.base.sqldelight.mybase

import co.selrania.base.sqldelight.MyDatabase
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

public val KClass<MyDatabase>.schema: SqlDriver.Schema
    get() = MyDatabaseImpl.Schema

public fun KClass<MyDatabase>.newInstance(driver: SqlDriver): MyDatabase = MyDatabaseImpl(driver)
