/*
 * Provides Compose views for a support dialog that shows two QR codes with captions and for a
 * selectable tariff card with an optional discount badge. It also has a plain function that copies
 * a native library out of the installed APKs into a file. The composables keep no state of their
 * own: callers pass all text and the selection flag, and taps come back through onDismiss and
 * onClick. SupportDialog draws its codes with SupportQrBlock, and TariffCard takes its colors and
 * shape from TariffCardStyle. extractLibrary does not touch the UI code and does blocking zip and
 * file I/O on the calling thread.
 */
package vpn.uikit.view

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.screenContentText
import online.calsarex.client.android.uikit.screenTitleText
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.QrCodeImage
import online.calsarex.client.android.uikit.view.ThirdButton
import online.calsarex.client.android.uikit.view.VpnnTextField
import online.calsarex.client.android.core.productString
import st.uboo.android.client.R


/**
 * Back, outside taps and the OK button all call onDismiss, so the caller must stop composing the
 * dialog there to close it.
 */
@Composable
fun SupportDialog(
    firstLabel: String,
    firstLink: String,
    secondLabel: String,
    secondLink: String,
    title: String,
    message: String,
    onDismiss: () -> Unit,
) {
    // Turning off usePlatformDefaultWidth removes the platform width limit, so the column is sized
    // by its contents.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = title)
            Text(text = message)
            // The second label and link pair is drawn above the first, so swapping the arguments
            // changes the order on screen.
            SupportQrBlock(text = secondLabel, qrContent = secondLink, modifier = Modifier)
            SupportQrBlock(text = firstLabel, qrContent = firstLink, modifier = Modifier)
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(android.R.string.ok))
            }
        }
    }
}

/**
 * Puts the QR code on the left and the caption on the right, both centered vertically with the
 * same 8dp bottom padding so they stay level. The modifier is applied only to the Row.
 */
@Composable
fun SupportQrBlock(
    text: String,
    qrContent: String,
    modifier: Modifier,
) {
    Row(modifier = modifier) {
        QrCodeImage(
            qrContent,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(bottom = 8.dp)
        )
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 32.dp, bottom = 8.dp),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        )
    }
}

@Composable
fun TariffCard(
    title: String,
    totalPrice: String,
    monthlyPrice: String,
    discountLabel: String,
    isSelected: Boolean,
    modifier: Modifier,
    style: TariffCardStyle = TariffCardStyle(
        MaterialTheme.colorScheme.background,
        MaterialTheme.colorScheme.primary,
        RoundedCornerShape(18.dp),
    ),
    onClick: () -> Unit,
) {
    // The click is attached to the outer Box, so a tap on the badge also calls onClick.
    Box(modifier = modifier.clickable { onClick() }) {
        // The 90dp height includes the 15dp top padding, and the padding comes before the border.
        // The outline therefore covers only the lower 75dp and leaves a strip above it for the
        // badge. The border uses focusColor when isSelected is true and borderColor otherwise.
        Box(
            modifier = Modifier
                .height(90.dp)
                .fillMaxWidth()
                .padding(top = 15.dp)
                .border(
                    2.dp,
                    if (isSelected) style.focusColor else style.borderColor,
                    style.shape,
                )
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(20.dp),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            )
            // The price column is pinned to the right edge with its text right-aligned, while the
            // title sits top-left inside 20dp of padding.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End,
            ) {
                Text(
                    text = totalPrice,
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Medium,
                    )
                )
                Text(
                    text = monthlyPrice,
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onTertiaryContainer,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                )
            }
        }
        // An empty label shows no badge. The badge aligns to the outer Box, so it sits in the 15dp
        // strip and crosses the top border. rotate comes before background, so the pill and its
        // text tilt together. The last padding sets the inner inset.
        if (discountLabel.isNotEmpty()) {
            // Tilted badge over the top-right corner of the card
            Text(
                text = discountLabel,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = 18.dp)
                    .rotate(-10f)
                    .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(9.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            )
        }
    }
}

/**
 * Copies the wg-go native library for the first supported ABI found in the app's APKs
 * into [destination]. Returns false when no APK contains it.
 */
fun extractLibrary(context: Context, destination: File): Boolean {
    // The HashSet drops a path listed twice but has no set iteration order. If two APKs hold the
    // library for the same ABI, which one gets copied is not fixed.
    val apks = HashSet<String>()
    context.applicationInfo.sourceDir?.let { apks.add(it) }
    context.applicationInfo.splitSourceDirs?.let { apks.addAll(it) }
    // ABIs form the outer loop, and Build.SUPPORTED_ABIS lists them by preference. The most
    // preferred ABI found in any APK wins: arm64-v8a is taken before armeabi-v7a.
    for (abi in Build.SUPPORTED_ABIS) {
        for (apk in apks) {
            // Each APK is reopened for every ABI. use closes the zip even when the function
            // returns early from inside it.
            ZipFile(File(apk), ZipFile.OPEN_READ).use { zipFile ->
                val libName = System.mapLibraryName("wg-go")
                val separator = File.separatorChar
                val libZipPath = "lib$separator$abi$separator$libName"
                val zipEntry = zipFile.getEntry(libZipPath)
                if (zipEntry != null) {
                    Log.d(
                        "AmneziaWG/SharedLibraryLoader",
                        "Extracting apk:/" + libZipPath + " to " + destination.absolutePath
                    )
                    // Opening the stream creates destination or cuts an existing file to zero
                    // length before the copy starts.
                    FileOutputStream(destination).use { out ->
                        zipFile.getInputStream(zipEntry).use { input ->
                            val buffer = ByteArray(32768)
                            // Copies in 32 KiB chunks until read returns -1 at the end of the
                            // entry.
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) {
                                    break
                                }
                                out.write(buffer, 0, read)
                            }
                            // Syncing the descriptor makes sure the bytes are written to storage
                            // before true is returned.
                            out.fd.sync()
                        }
                    }
                    // The return happens inside the nested use blocks, which still close the
                    // output file, the entry stream and the zip.
                    return true
                }
            }
        }
    }
    // Reached only when no APK holds the library for any supported ABI. In that case destination
    // is never opened.
    return false
}
