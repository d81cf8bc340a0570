/*
 * Two multi-content pickers built on GetMultipleContents that change only the launch intent;
 * result parsing is inherited unchanged.
 */
package co.selrania.base.core.util

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts

object MyBaseActivityResultContracts {

    /**
     * Picks any number of files of the MIME type given at launch (for example any type), openable ones only.
     */
    class GetMultipleAttachments : ActivityResultContracts.GetMultipleContents() {
        /**
         * CATEGORY_OPENABLE limits the results to URIs that can be opened as streams.
         */
        override fun createIntent(context: Context, input: String): Intent =
            super.createIntent(context, input).addCategory(Intent.CATEGORY_OPENABLE)
    }

    /**
     * Picks any number of pictures from the gallery; launched with an image MIME type.
     */
    class PickPictures : ActivityResultContracts.GetMultipleContents() {
        /**
         * Replaces GET_CONTENT with ACTION_PICK on the MediaStore images collection, filtered by
         * the MIME type given at launch.
         */
        override fun createIntent(context: Context, input: String): Intent =
            super.createIntent(context, input).setAction(Intent.ACTION_PICK)
                .setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, input)
    }
}
