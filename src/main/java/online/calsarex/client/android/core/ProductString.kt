package online.calsarex.client.android.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import online.calsarex.client.android.uikit.strings.ProductStringResolverImpl
import org.koin.compose.currentKoinScope

/**
 * Quantity only picks the plural form by the locale's rules. It appears in the text only if it is
 * also among args.
 */
@Composable
fun productPluralString(resId: Int, quantity: Int, vararg args: Any): String {
    val resolvedRes: Int = resolveProductStringRes(resId)
    // The spread call receives a copy, so Resources never gets the caller's array.
    val resolvedFormatArgs = args.copyOf()
    val string: String = LocalResources.current.getQuantityString(resolvedRes, quantity, *resolvedFormatArgs)
    return string
}
/**
 * Same resolution as the overload below, plus format arguments.
 */
@Composable
fun productString(resId: Int, vararg args: Any): String {
    val resolvedRes: Int = resolveProductStringRes(resId)
    val resolvedFormatArgs = args.copyOf()
    val string: String = LocalResources.current.getString(resolvedRes, *resolvedFormatArgs)
    return string
}
/**
 * Resolves the product-specific string id. In previews it returns resId unchanged.
 */
@Composable
fun resolveProductStringRes(resId: Int): Int {
    // Previews have no Koin scope, so the resource id is used as is
    if (LocalInspectionMode.current) {
        return resId
    }
    val scope = currentKoinScope()
    // A new Koin scope forces the resolver to be looked up again.
    // Looked up by class only, with no qualifier and no parameters.
    val resolver = remember(scope) { scope.get<ProductStringResolverImpl>() }
    // Maps the base id to the id for the current product using the current Resources. Callers must
    // use the returned id, which may equal resId.
    val res: Int = resolver.resolve(LocalResources.current, resId)
    return res
}
@Composable
fun productString(resId: Int): String {
    // The resolved id goes to stringResource, so the text follows the current configuration.
    return stringResource(resolveProductStringRes(resId))
}
