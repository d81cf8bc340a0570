/*
 * Groups string constants for file content type names, each value spelled exactly like its
 * constant name; as plain strings they fit the String contentType field of FileVo.
 */
package co.selrania.base.data.models.customer

object FileVoContentType {
    const val APP_PDF = "APP_PDF"
    const val IMAGE_BMP = "IMAGE_BMP"
    const val IMAGE_GIF = "IMAGE_GIF"
    const val IMAGE_JPEG = "IMAGE_JPEG"
    const val IMAGE_PNG = "IMAGE_PNG"
    const val MS_DOC = "MS_DOC"
    const val MS_DOCX = "MS_DOCX"
    const val MS_XLS = "MS_XLS"
    const val MS_XLSX = "MS_XLSX"
    const val TEST_PLAIN = "TEST_PLAIN"
}
