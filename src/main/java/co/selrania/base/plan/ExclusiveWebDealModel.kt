/*
 * Holds the title and body texts for the exclusive web-deal component and provides three preset
 * variants built from string resources. Each preset is a getter, so every read builds a new
 * instance rather than sharing one.
 */
package co.selrania.base.plan

import co.selrania.base.R
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel

data class ExclusiveWebDealModel(
        val title: Text,
        val body: Text
) : IComponentModel {

    companion object {

        /**
         * Being a data class, two reads are equal when their Text values compare equal, even
         * though they are distinct objects.
         */
        val preToPostMigration
            get() = ExclusiveWebDealModel(
                    title = Text.fromStringRes(R.string.core_info_webdeal_pre_to_post_migration_title),
                    body = Text.fromStringRes(R.string.core_info_webdeal_pre_to_post_migration_description)
            )

        val residential
            get() = ExclusiveWebDealModel(
                    title = Text.fromStringRes(R.string.core_info_webdeal_residential_title),
                    body = Text.fromStringRes(R.string.plan_migration_overview_webdeal_residential_description)
            )

        val business
            get() = ExclusiveWebDealModel(
                    title = Text.fromStringRes(R.string.core_info_webdeal_business_title),
                    body = Text.fromStringRes(R.string.plan_migration_overview_webdeal_business_description)
            )

    }

}
