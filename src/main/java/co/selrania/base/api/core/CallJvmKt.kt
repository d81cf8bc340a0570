/*
 * Supplies the main-thread and IO coroutine dispatchers used by API calls.
 */
package co.selrania.base.api.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main

fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO
