package co.selrania.base.storage

import co.selrania.base.data.models.to04

@JvmInline
public value class StorageKey(
    public val key: String,
) {
    public companion object {
        /**
         * A key written with the type of the value it stores, as StorageKey<Language>("..."); the type
         * only documents the value, the key is the same.
         */
        public operator fun <T> invoke(key: String): StorageKey = StorageKey(key)

        public fun withMsisdn(
            key: String,
            msisdn: String,
        ): StorageKey {
            // Gives "<key>.<to04(msisdn)>", so each number gets its own entry under the same
            // prefix.
            return StorageKey("$key.${msisdn.to04()}")
        }

        public fun withSuffix(
            key: String,
            suffix: String,
        ): StorageKey {
            return StorageKey("$key.$suffix")
        }
    }
}
