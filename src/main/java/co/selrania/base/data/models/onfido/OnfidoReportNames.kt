/*
 * Report name strings held as compile-time constants, inlined wherever used.
 */
package co.selrania.base.data.models.onfido

object OnfidoReportNames {
    const val facialSimilarityPhoto = "facial_similarity_photo"
    const val document = "document"
}
