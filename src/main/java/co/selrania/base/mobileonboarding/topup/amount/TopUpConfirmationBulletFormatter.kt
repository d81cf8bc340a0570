/*
 * Prefixes any given string with a bullet character and a space.
 */
package co.selrania.base.mobileonboarding.topup.amount

internal object TopUpConfirmationBulletFormatter : (String) -> CharSequence {

    override fun invoke(string: String): CharSequence = "• $string"
}
