/*
 * The BLE advert of CTAP 2.2's hybrid transport: its service data sits under the 16-bit UUID
 * 0xFFF9 that the standard assigns to FIDO's caBLE/hybrid adverts.
 */
package unnamed

import android.os.ParcelUuid

object BleAdvertising {
    @JvmField
    val serviceUuid: ParcelUuid = ParcelUuid.fromString("0000fff9-0000-1000-8000-00805f9b34fb")
}
