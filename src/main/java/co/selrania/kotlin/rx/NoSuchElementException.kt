/*
 * Message-less Throwable subclass; because it extends Throwable directly, Exception catch blocks
 * skip it.
 */
package co.selrania.kotlin.rx

class NoSuchElementException : Throwable()
