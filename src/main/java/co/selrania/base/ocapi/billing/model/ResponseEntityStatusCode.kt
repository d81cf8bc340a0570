/*
 * Holds HTTP status codes as string constants, each written as the three-digit code, one space,
 * then the status name in upper case with underscores, as in "404 NOT_FOUND". The object has no
 * state or methods. Being const val, each value is inlined at compile time wherever it is used, so
 * changing a string means recompiling the code that reads it. Each name is its string with a
 * leading underscore, because a Kotlin identifier cannot start with a digit.
 */
package co.selrania.base.ocapi.billing.model

/**
 * Constants run in ascending order of code, grouped by first digit, and a few codes appear under
 * two names.
 */
object ResponseEntityStatusCode {
    const val _100_CONTINUE = "100 CONTINUE"
    const val _101_SWITCHING_PROTOCOLS = "101 SWITCHING_PROTOCOLS"
    const val _102_PROCESSING = "102 PROCESSING"
    const val _103_CHECKPOINT = "103 CHECKPOINT"
    /**
     * Success codes 200 through 208 are contiguous, then the list jumps to 226.
     */
    const val _200_OK = "200 OK"
    const val _201_CREATED = "201 CREATED"
    const val _202_ACCEPTED = "202 ACCEPTED"
    const val _203_NON_AUTHORITATIVE_INFORMATION = "203 NON_AUTHORITATIVE_INFORMATION"
    const val _204_NO_CONTENT = "204 NO_CONTENT"
    const val _205_RESET_CONTENT = "205 RESET_CONTENT"
    const val _206_PARTIAL_CONTENT = "206 PARTIAL_CONTENT"
    const val _207_MULTI_STATUS = "207 MULTI_STATUS"
    const val _208_ALREADY_REPORTED = "208 ALREADY_REPORTED"
    const val _226_IM_USED = "226 IM_USED"
    const val _300_MULTIPLE_CHOICES = "300 MULTIPLE_CHOICES"
    const val _301_MOVED_PERMANENTLY = "301 MOVED_PERMANENTLY"
    /**
     * 302 has two constants with different text, so a lookup keyed on the number alone matches
     * both, while comparing the full string tells them apart.
     */
    const val _302_FOUND = "302 FOUND"
    const val _302_MOVED_TEMPORARILY = "302 MOVED_TEMPORARILY"
    const val _303_SEE_OTHER = "303 SEE_OTHER"
    const val _304_NOT_MODIFIED = "304 NOT_MODIFIED"
    const val _305_USE_PROXY = "305 USE_PROXY"
    /**
     * No constant exists for 306, so the redirect group goes from 305 straight to 307.
     */
    const val _307_TEMPORARY_REDIRECT = "307 TEMPORARY_REDIRECT"
    const val _308_PERMANENT_REDIRECT = "308 PERMANENT_REDIRECT"
    /**
     * Client error codes 400 through 424 are all present, several of them under two names.
     */
    const val _400_BAD_REQUEST = "400 BAD_REQUEST"
    const val _401_UNAUTHORIZED = "401 UNAUTHORIZED"
    const val _402_PAYMENT_REQUIRED = "402 PAYMENT_REQUIRED"
    const val _403_FORBIDDEN = "403 FORBIDDEN"
    const val _404_NOT_FOUND = "404 NOT_FOUND"
    const val _405_METHOD_NOT_ALLOWED = "405 METHOD_NOT_ALLOWED"
    const val _406_NOT_ACCEPTABLE = "406 NOT_ACCEPTABLE"
    const val _407_PROXY_AUTHENTICATION_REQUIRED = "407 PROXY_AUTHENTICATION_REQUIRED"
    const val _408_REQUEST_TIMEOUT = "408 REQUEST_TIMEOUT"
    const val _409_CONFLICT = "409 CONFLICT"
    const val _410_GONE = "410 GONE"
    const val _411_LENGTH_REQUIRED = "411 LENGTH_REQUIRED"
    const val _412_PRECONDITION_FAILED = "412 PRECONDITION_FAILED"
    /**
     * Like 302, both 413 and 414 carry two spellings, so use the one that matches the exact text
     * being compared.
     */
    const val _413_PAYLOAD_TOO_LARGE = "413 PAYLOAD_TOO_LARGE"
    const val _413_REQUEST_ENTITY_TOO_LARGE = "413 REQUEST_ENTITY_TOO_LARGE"
    const val _414_REQUEST_URI_TOO_LONG = "414 REQUEST_URI_TOO_LONG"
    const val _414_URI_TOO_LONG = "414 URI_TOO_LONG"
    const val _415_UNSUPPORTED_MEDIA_TYPE = "415 UNSUPPORTED_MEDIA_TYPE"
    const val _416_REQUESTED_RANGE_NOT_SATISFIABLE = "416 REQUESTED_RANGE_NOT_SATISFIABLE"
    const val _417_EXPECTATION_FAILED = "417 EXPECTATION_FAILED"
    const val _418_I_AM_A_TEAPOT = "418 I_AM_A_TEAPOT"
    const val _419_INSUFFICIENT_SPACE_ON_RESOURCE = "419 INSUFFICIENT_SPACE_ON_RESOURCE"
    const val _420_METHOD_FAILURE = "420 METHOD_FAILURE"
    const val _421_DESTINATION_LOCKED = "421 DESTINATION_LOCKED"
    const val _422_UNPROCESSABLE_ENTITY = "422 UNPROCESSABLE_ENTITY"
    const val _423_LOCKED = "423 LOCKED"
    const val _424_FAILED_DEPENDENCY = "424 FAILED_DEPENDENCY"
    /**
     * No 425 constant is defined, so the list jumps from 424 to 426.
     */
    const val _426_UPGRADE_REQUIRED = "426 UPGRADE_REQUIRED"
    const val _428_PRECONDITION_REQUIRED = "428 PRECONDITION_REQUIRED"
    const val _429_TOO_MANY_REQUESTS = "429 TOO_MANY_REQUESTS"
    const val _431_REQUEST_HEADER_FIELDS_TOO_LARGE = "431 REQUEST_HEADER_FIELDS_TOO_LARGE"
    const val _451_UNAVAILABLE_FOR_LEGAL_REASONS = "451 UNAVAILABLE_FOR_LEGAL_REASONS"
    /**
     * Server error codes run without gaps from 500 through 511.
     */
    const val _500_INTERNAL_SERVER_ERROR = "500 INTERNAL_SERVER_ERROR"
    const val _501_NOT_IMPLEMENTED = "501 NOT_IMPLEMENTED"
    const val _502_BAD_GATEWAY = "502 BAD_GATEWAY"
    const val _503_SERVICE_UNAVAILABLE = "503 SERVICE_UNAVAILABLE"
    const val _504_GATEWAY_TIMEOUT = "504 GATEWAY_TIMEOUT"
    const val _505_HTTP_VERSION_NOT_SUPPORTED = "505 HTTP_VERSION_NOT_SUPPORTED"
    const val _506_VARIANT_ALSO_NEGOTIATES = "506 VARIANT_ALSO_NEGOTIATES"
    const val _507_INSUFFICIENT_STORAGE = "507 INSUFFICIENT_STORAGE"
    const val _508_LOOP_DETECTED = "508 LOOP_DETECTED"
    const val _509_BANDWIDTH_LIMIT_EXCEEDED = "509 BANDWIDTH_LIMIT_EXCEEDED"
    const val _510_NOT_EXTENDED = "510 NOT_EXTENDED"
    const val _511_NETWORK_AUTHENTICATION_REQUIRED = "511 NETWORK_AUTHENTICATION_REQUIRED"
}
