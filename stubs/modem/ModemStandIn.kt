package modem

/*
 * Stands in for the container's Bluetooth LE modem: the dongle on the refrigeration controller
 * that the app finds by scanning, connects to over the Nordic UART service, and talks to with
 * "##AT+" text commands (the dongle itself) and 16 16 framed telegrams (the controller behind it).
 * It runs in the test JVM over Robolectric's Bluetooth shadows: it advertises under its name,
 * serves the UART service, and answers each telegram it is written with a reply computed from
 * what it holds (container id, temperatures, set points, alarms, ITI steps, datalog, firmware)
 * and from what it was sent. After ##AT+PROGRAM its dongle restarts into a DFU bootloader that
 * serves Nordic's secure DFU service, takes the image it is sent and then runs the version the
 * image's init packet names.
 */

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.Timer
import java.util.UUID
import kotlin.concurrent.timerTask
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt

class ModemStandIn @JvmOverloads constructor(
    val name: String = "Star Cool 0010",
    val address: String = "C0:FF:EE:00:00:10",
    val rssi: Int = -60,
) {
    companion object {
        val SERVICE_UUID: UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E")
        val NOTIFY_UUID: UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E")
        val WRITE_UUID: UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E")
        val CCCD_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        val DFU_SERVICE_UUID: UUID = UUID.fromString("0000FE59-0000-1000-8000-00805F9B34FB")
        val DFU_CONTROL_UUID: UUID = UUID.fromString("8EC90001-F315-4F60-9FB8-838830DAEA50")
        val DFU_PACKET_UUID: UUID = UUID.fromString("8EC90002-F315-4F60-9FB8-838830DAEA50")

        /** The fields of a protobuf message: varints as Long, length-delimited ones as ByteArray. */
        fun fields(b: ByteArray): Map<Int, Any> {
            val out = HashMap<Int, Any>()
            var i = 0
            fun varint(): Long {
                var v = 0L
                var shift = 0
                do {
                    val x = b[i++].toInt()
                    v = v or ((x and 0x7F).toLong() shl shift)
                    shift += 7
                } while (x and 0x80 != 0)
                return v
            }
            while (i < b.size) {
                val key = varint().toInt()
                out[key shr 3] = when (key and 7) {
                    0 -> varint()
                    2 -> varint().toInt().let { n -> b.copyOfRange(i, i + n).also { i += n } }
                    else -> return out
                }
            }
            return out
        }

        private fun le(v: Long) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte())

        /** CRC-16 (0x1021, start 0xFFFF) over everything after the sync bytes, high byte first. */
        fun crc(body: ByteArray): ByteArray {
            var crc = 0xFFFF
            for (b in body) {
                crc = crc xor ((b.toInt() and 0xFF) shl 8)
                repeat(8) { crc = (if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1) and 0xFFFF }
            }
            return byteArrayOf((crc shr 8).toByte(), crc.toByte())
        }

        /** 1/16 degree in bits 2..13, with 0xC003 set around it. */
        fun temperature(value: Double): ByteArray {
            val raw = ((value / 0.0625).toInt() shl 2) or 0xC003
            return byteArrayOf((raw shr 8).toByte(), raw.toByte())
        }

        fun readTemperature(hi: Byte, lo: Byte): Double {
            val t = ((((hi.toInt() and 0xFF) shl 8) or (lo.toInt() and 0xFF)) and 0x3FFC) / 4.0 * 0.0625
            return if (t > 127.99) t - 256.0 else t
        }

        fun date(bytes: ByteArray, at: Int): Date = Calendar.getInstance(TimeZone.getTimeZone("UTC")).run {
            clear()
            set(2000 + bytes[at], bytes[at + 1] - 1, bytes[at + 2].toInt(), bytes[at + 3].toInt(), bytes[at + 4].toInt())
            time
        }

        fun dateBytes(date: Date): ByteArray = Calendar.getInstance(TimeZone.getTimeZone("UTC")).run {
            time = date
            byteArrayOf((get(Calendar.YEAR) - 2000).toByte(), (get(Calendar.MONTH) + 1).toByte(),
                get(Calendar.DAY_OF_MONTH).toByte(), get(Calendar.HOUR_OF_DAY).toByte(), get(Calendar.MINUTE).toByte())
        }
    }

    /** One row of the ITI step table: step code, result (0 n/a, 1 pass, 2 fail, 4 running), alarm. */
    class ItiStep(val code: Int, var result: Int, var alarm: Int = 0x7F)

    // What the dongle and the controller hold (the dongle runs the software the backend stand-in offers).
    var dongleVersion = "2.4"
    var baudRate = 5
    var containerId = "MCIU1234567"
    var serialNumber = "S00700ID010M2021"
    var softwareVersion = "0361"
    var softwareRevision = byteArrayOf(0xFF.toByte(), 0xFF.toByte())
    var setPoint = -18.0
    var supplyTemperature = -17.5
    var returnTemperature = -16.25
    var humiditySetPoint = 80
    var actualHumidity = 75
    var oxygen = 5.0
    var actualOxygen = 5.2
    var carbonDioxide = 3.0
    var actualCarbonDioxide = 3.1
    var runningMode = 3
    var atmosphereOption = 3
    var coldTreatment = false

    /** Alarm words as the controller keeps them: the code in the low ten bits, flags above. */
    val alarmWords = mutableListOf(0x8078, 0x0401)
    var tripStart: Date = Date(1_699_999_980_000L)
    val usda = intArrayOf(312, 305, 298, 0)
    var itiOverall = 1
    val itiModes = intArrayOf(1, 1, 2, 0)
    val itiSteps = listOf(1000, 1100, 1200, 1300, 1400, 2000, 2300, 3000, 4000, 5000, 6000, 7000, 8000)
        .mapIndexed { i, code -> ItiStep(code, if (i == 5) 2 else 1, if (i == 5) 17 else 0x7F) }
    /**
     * Datalog records, each 112 bytes starting with its date: one a day for the trip's first 30 days,
     * then one a day for the ten days up to two days ago (within the last year, where a date picker reaches).
     */
    val logRecords: List<Pair<Date, ByteArray>> = (List(30) { Date(tripStart.time + it * 86_400_000L) } +
            List(10) { Date(System.currentTimeMillis() - (11 - it) * 86_400_000L) })
        .mapIndexed { day, at -> at to (dateBytes(at) + ByteArray(107) { (day + it).toByte() }) }
    var flashState = 0
    var firmwareSize = 0
    val firmware = ByteArrayOutputStream()

    /** After ##AT+PROGRAM the dongle restarts into its DFU bootloader, which advertises under this address. */
    var bootloaderAddress = address.dropLast(2) + "11"
    /** The init packet and the image the bootloader was last sent. */
    val dfuInit = ByteArrayOutputStream()
    val dfuImage = ByteArrayOutputStream()

    /** Every write it got, in order. */
    val received = mutableListOf<ByteArray>()

    private var selectedLog: List<ByteArray> = emptyList()
    private var logIndex = 0
    private val main = Handler(Looper.getMainLooper())
    private val air = Timer("modem stand-in", true)
    private var gatt: BluetoothGatt? = null
    private lateinit var adapter: BluetoothAdapter
    private lateinit var notify: BluetoothGattCharacteristic
    private lateinit var app: BluetoothGattCallback

    /** Switches Bluetooth on and puts this modem on the air under [name]. */
    fun install(context: Context): ModemStandIn {
        adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(address)
        val shadowDevice = Shadow.extract<ShadowBluetoothDevice>(device)
        shadowDevice.setName(name)
        shadowDevice.setGattConnectionInterceptor { attach(it) }
        val advertisement = advertise(device, name)
        shadowOf(adapter.bluetoothLeScanner).addScanResult(advertisement)
        main.post(object : Runnable {
            val served = mutableSetOf<ScanCallback>()

            // A scan with no filters gets every device on Android; Robolectric's scanner matches it
            // against nothing, so the modem shows itself to each such scan (checked every 100 ms).
            override fun run() {
                shadowOf(adapter.bluetoothLeScanner).activeScans
                    .mapNotNull { scan -> scan.scanCallback().takeIf { scan.scanFilters().isNullOrEmpty() } }
                    .filter { served.add(it) }
                    .forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement) }
                main.postDelayed(this, 100)
            }
        })
        return this
    }

    private fun advertise(device: android.bluetooth.BluetoothDevice, name: String): ScanResult {
        val nameBytes = name.toByteArray()
        val advertising = byteArrayOf(2, 0x01, 0x06, (nameBytes.size + 1).toByte(), 0x09) + nameBytes
        return ScanResult(device, ScanRecord.parseFromBytes(advertising), rssi, 0L)
    }

    /** The link drops and the bootloader shows up as "DfuTarg" to the scans running. */
    private fun enterBootloader() {
        Shadow.extract<ShadowBluetoothGatt>(gatt).notifyDisconnection(address)
        val target = adapter.getRemoteDevice(bootloaderAddress)
        Shadow.extract<ShadowBluetoothDevice>(target).setName("DfuTarg")
        Shadow.extract<ShadowBluetoothDevice>(target).setGattConnectionInterceptor { attachBootloader(it) }
        val result = advertise(target, "DfuTarg")
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        scanner.addScanResult(result)
        main.post { scanner.scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) } }
    }

    private fun attach(gatt: BluetoothGatt) {
        this.gatt = gatt
        val shadow = Shadow.extract<ShadowBluetoothGatt>(gatt)
        val service = BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        notify = BluetoothGattCharacteristic(NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        notify.addDescriptor(BluetoothGattDescriptor(CCCD_UUID, BluetoothGattDescriptor.PERMISSION_WRITE))
        val write = BluetoothGattCharacteristic(
            WRITE_UUID,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE
        )
        service.addCharacteristic(notify)
        service.addCharacteristic(write)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(notify)
        app = shadow.gattCallback
        shadow.setGattCallback(forwardingTo(app) { c, data -> if (c.uuid == WRITE_UUID) main.post { receive(data) } })
        main.post { shadow.notifyConnection(address) }
    }

    /**
     * The bootloader's secure DFU service: a control point (writes answered by 60 op status ...
     * notifications) and a data point that takes the init packet (command object, type 1) and
     * the image (data objects, type 2).
     */
    private fun attachBootloader(gatt: BluetoothGatt) {
        val shadow = Shadow.extract<ShadowBluetoothGatt>(gatt)
        val service = BluetoothGattService(DFU_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val control = BluetoothGattCharacteristic(DFU_CONTROL_UUID,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE)
        control.addDescriptor(BluetoothGattDescriptor(CCCD_UUID, BluetoothGattDescriptor.PERMISSION_WRITE))
        val packet = BluetoothGattCharacteristic(DFU_PACKET_UUID,
            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        service.addCharacteristic(control)
        service.addCharacteristic(packet)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(control)
        val dfu = shadow.gattCallback
        val objects = listOf(dfuInit, dfuImage)
        var type = 1
        objects.forEach { it.reset() }
        fun crc(o: ByteArrayOutputStream) = java.util.zip.CRC32().apply { update(o.toByteArray()) }.value

        fun control(op: Int, value: ByteArray) {
            val ok = byteArrayOf(0x60, op.toByte(), 0x01)
            val o = objects[type - 1]
            val reply = when (op) {
                0x06 -> { type = value[1].toInt(); objects[type - 1].let { ok + le(if (type == 1) 256 else 4096) + le(it.size().toLong()) + le(crc(it)) } }
                0x01 -> { type = value[1].toInt(); if (type == 1) dfuInit.reset(); ok }
                0x03 -> ok + le(o.size().toLong()) + le(crc(o))
                else -> ok
            }
            @Suppress("DEPRECATION")
            control.value = reply
            dfu.onCharacteristicChanged(gatt, control, reply)
            // The last data object executed: the bootloader checks the size and starts the new software.
            val init = fields(fields(fields(dfuInit.toByteArray())[1] as? ByteArray ?: byteArrayOf())[2] as? ByteArray ?: byteArrayOf())
            if (op == 0x04 && type == 2 && dfuImage.size().toLong() == init[7]) {
                val version = init[1] as Long
                dongleVersion = "${version shr 8}.${version and 0xFF}"
                main.post { shadow.notifyDisconnection(bootloaderAddress) }
            }
        }
        shadow.setGattCallback(forwardingTo(dfu) { c, data ->
            if (c.uuid == DFU_PACKET_UUID) objects[type - 1].write(data) else main.post { control(data[0].toInt(), data) }
        })
        main.post { shadow.notifyConnection(bootloaderAddress) }
    }

    /**
     * Hands each callback on to [app]; a write's bytes go to [written] before the write is
     * confirmed (the DFU library sends its next packet from that confirmation).
     */
    private fun forwardingTo(app: BluetoothGattCallback, written: (BluetoothGattCharacteristic, ByteArray) -> Unit) = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = app.onConnectionStateChange(g, status, newState)
        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)
        override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(g, mtu, status)
        override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = app.onDescriptorWrite(g, d, status)
        override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            @Suppress("DEPRECATION")
            written(c, c.value.copyOf())
            app.onCharacteristicWrite(g, c, status)
        }
    }

    /** A reply reaches the app one connection interval later, on the main thread, as over the air. */
    private fun send(reply: ByteArray) {
        val gatt = gatt ?: return
        air.schedule(timerTask { main.post { app.onCharacteristicChanged(gatt, notify, reply) } }, 10)
    }

    private fun telegram(vararg body: Byte, size: Int): ByteArray {
        val full = body.copyOf(size - 4)
        return byteArrayOf(0x16, 0x16) + full + crc(full)
    }

    private fun receive(data: ByteArray) {
        received += data
        val text = String(data)
        if (text.startsWith("##AT+")) {
            when {
                text.startsWith("##AT+BAUD") -> {
                    baudRate = text.removePrefix("##AT+BAUD").toInt()
                    send("##+BAUD=$baudRate OK".toByteArray())
                }
                text == "##AT+VERSION" -> send("##+VERSION=$dongleVersion OK".toByteArray())
                text == "##AT+PROGRAM" -> enterBootloader()
            }
            return
        }
        // The controller ignores anything that is not a whole telegram with a good checksum.
        if (data.size < 5 || data[0] != 0x16.toByte() || data[1] != 0x16.toByte()) return
        val body = data.copyOfRange(2, data.size - 2)
        if (!crc(body).contentEquals(data.copyOfRange(data.size - 2, data.size))) return
        answer(body)?.let { send(it) }
    }

    private fun answer(body: ByteArray): ByteArray? {
        val op = body[0].toInt() and 0xFF
        val sub = if (body.size > 1) body[1].toInt() and 0xFF else -1
        return when (op) {
            0x00 -> byteArrayOf(0x16, 0x16, 0x80.toByte()) + body.copyOfRange(1, 65).let { it + crc(byteArrayOf(0x80.toByte()) + it) }
            0x01 -> telegram(0x81.toByte(), size = 46).also { serialNumber.toByteArray().copyInto(it, 27) }.withCrc()
            0x11 -> telegram(0x91.toByte(), 1, 0, size = 78).also {
                softwareVersion.toByteArray().copyInto(it, 68)
                softwareRevision.copyInto(it, 73)
            }.withCrc()
            0x76 -> telegram(0xF6.toByte(), size = 89).also { containerId.toByteArray().copyInto(it, 7) }.withCrc()
            0x45 -> when (sub) {
                0x01 -> telegram(0xC5.toByte(), 0x01, size = 55).also { it[41] = atmosphereOption.toByte() }.withCrc()
                0x02 -> telegram(0xC5.toByte(), 0x02, size = 55).also { temperature(supplyTemperature).copyInto(it, 4) }.withCrc()
                else -> null
            }
            0x13 -> telegram(0x93.toByte(), size = 102).also { r ->
                temperature(setPoint).copyInto(r, 3)
                temperature(returnTemperature).copyInto(r, 7)
                usda.forEachIndexed { i, v -> r[15 + 2 * i] = (v shr 8).toByte(); r[16 + 2 * i] = v.toByte() }
                r[24] = humiditySetPoint.toByte()
                r[25] = Math.round(actualHumidity * 2.54).toByte()
                r[37] = Math.round(oxygen * 10).toByte()
                r[38] = Math.round(actualOxygen * 10).toByte()
                r[39] = Math.round(carbonDioxide * 10).toByte()
                r[40] = Math.round(actualCarbonDioxide * 10).toByte()
                r[41] = runningMode.toByte()
                alarmWords.take(20).forEachIndexed { i, w -> r[54 + 2 * i] = (w shr 8).toByte(); r[55 + 2 * i] = w.toByte() }
                dateBytes(tripStart).copyInto(r, 95)
            }.withCrc()
            0x05 -> {
                humiditySetPoint = body[20].toInt() and 0xFF
                echo(0x85, body)
            }
            0x12 -> {
                setPoint = readTemperature(body[1], body[2])
                echo(0x92, body)
            }
            0x15 -> when (sub) {
                0x01 -> {
                    oxygen = (body[2].toInt() and 0xFF) / 10.0
                    carbonDioxide = (body[3].toInt() and 0xFF) / 10.0
                    runningMode = body[4].toInt()
                    coldTreatment = body[5].toInt() == 1
                    echo(0x95, body).also { it[42] = when (runningMode) { 2 -> 0x05; 3 -> 0x07; else -> 0x01 } }.withCrc()
                }
                0x02 -> echo(0x95, body)
                else -> null
            }
            0x75 -> {
                when (body[2].toInt()) {
                    1, 4 -> itiOverall = 4
                    2, 3 -> itiOverall = 0
                }
                echo(0xF5, body)
            }
            0x37 -> when (sub) {
                0x20 -> changeMode(body)
                0x10 -> {
                    val offset = (body[2].toInt() and 0xFF) or ((body[3].toInt() and 0xFF) shl 8) or ((body[4].toInt() and 0xFF) shl 16)
                    val length = body[5].toInt() and 0xFF
                    if (flashState != 2 || offset != firmware.size()) return null
                    firmware.write(body, 6, minOf(length, firmwareSize - offset))
                    byteArrayOf(0x16, 0x16, 0xB7.toByte(), 0x10, body[2], body[3], body[4]).let { it + crc(it.copyOfRange(2, 7)) }
                }
                else -> null
            }
            0x77 -> when (sub) {
                0x01 -> prepareLog(body)
                0x02 -> retrieveLog(body[2].toInt())
                0x04 -> telegram(0xF7.toByte(), 0x04, size = 49).also { r ->
                    r[7] = itiOverall.toByte()
                    itiModes.forEachIndexed { i, v -> r[8 + i] = v.toByte() }
                }.withCrc()
                0x05 -> telegram(0xF7.toByte(), 0x05, size = 49).also { r ->
                    r[5] = if (coldTreatment) 14 else 0
                    temperature(setPoint).copyInto(r, 6)
                    temperature(setPoint).copyInto(r, 8)
                    temperature(setPoint).copyInto(r, 10)
                }.withCrc()
                0x0B, 0x0C -> telegram(0xF7.toByte(), sub.toByte(), size = 49).also { r ->
                    r[4] = itiSteps.size.toByte()
                    val first = body[2].toInt() and 0xFF
                    for (row in 0 until 10) {
                        val at = 5 + 4 * row
                        val step = itiSteps.getOrNull(first + row)
                        r[at] = ((step?.code ?: 0xFFFF) shr 8).toByte()
                        r[at + 1] = (step?.code ?: 0xFFFF).toByte()
                        r[at + 2] = (step?.result ?: 0).toByte()
                        r[at + 3] = (step?.alarm ?: 0xFF).toByte()
                    }
                }.withCrc()
                0x4F -> telegram(0xF7.toByte(), 0x4F, size = 22).also { r ->
                    usda.forEachIndexed { i, v -> r[4 + 2 * i] = (v shr 8).toByte(); r[5 + 2 * i] = v.toByte() }
                }.withCrc()
                else -> null
            }
            else -> null
        }
    }

    /** The reply repeats the request under the reply opcode. */
    private fun echo(replyCode: Int, body: ByteArray): ByteArray {
        val reply = byteArrayOf(replyCode.toByte()) + body.copyOfRange(1, body.size)
        return byteArrayOf(0x16, 0x16) + reply + crc(reply)
    }

    private fun ByteArray.withCrc(): ByteArray {
        crc(copyOfRange(2, size - 2)).copyInto(this, size - 2)
        return this
    }

    /** Flash steps: 01 prepare, 02 download of a size, 03 complete (checked against the size). */
    private fun changeMode(body: ByteArray): ByteArray {
        val step = body[6].toInt()
        val status = when (step) {
            1 -> { flashState = 1; 0x00 }
            2 -> {
                flashState = 2
                firmwareSize = (body[7].toInt() and 0xFF) or ((body[8].toInt() and 0xFF) shl 8) or
                    ((body[9].toInt() and 0xFF) shl 16) or ((body[10].toInt() and 0xFF) shl 24)
                firmware.reset()
                0xFF
            }
            3 -> { flashState = 3; if (firmware.size() == firmwareSize) 0x00.also { runImage() } else 0xFF }
            else -> 0xFF
        }
        return telegram(0xB7.toByte(), 0x20, 0x00, 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), step.toByte(), status.toByte(), size = 75).withCrc()
    }

    /** A flashed image ends with the software version (4 characters) and revision (2) the controller then reports. */
    private fun runImage() {
        val image = firmware.toByteArray()
        softwareVersion = String(image, image.size - 6, 4)
        softwareRevision = image.copyOfRange(image.size - 2, image.size)
    }

    /**
     * 77 01: all records, or those from .. to when dates are given. The older app sends a selector
     * first (01 all, 03 the dates that follow) and a 00 (no date has month 0).
     */
    private fun prepareLog(body: ByteArray): ByteArray {
        val range = when {
            body[2].toInt() == 0 || body[3].toInt() != 0 -> body.copyOfRange(2, 12)
            body[2].toInt() == 1 -> ByteArray(10)
            else -> body.copyOfRange(4, 14)
        }
        selectedLog = if (range.all { it == 0.toByte() }) {
            logRecords.map { it.second }
        } else {
            val from = date(range, 0)
            val to = date(range, 5)
            logRecords.filter { !it.first.before(from) && !it.first.after(to) }.map { it.second }
        }
        logIndex = 0
        return telegram(0xF7.toByte(), 0x01, 0x00, size = 49).also {
            it[6] = (selectedLog.size shr 8).toByte()
            it[7] = selectedLog.size.toByte()
        }.withCrc()
    }

    /** 77 02 a: 1 next, 2 the same again, 3 stop. */
    private fun retrieveLog(action: Int): ByteArray? {
        if (action == 3) return null
        if (action == 2 && logIndex > 0) logIndex--
        val index = logIndex++
        val record = selectedLog.getOrNull(index)
        return telegram(0xF7.toByte(), 0x02, size = 124).also { r ->
            r[4] = when {
                record == null -> 0
                index == selectedLog.size - 1 -> 2
                else -> 1
            }
            r[5] = (index shr 8).toByte(); r[6] = index.toByte()
            r[7] = (selectedLog.size shr 8).toByte(); r[8] = selectedLog.size.toByte()
            record?.copyInto(r, 10)
        }.withCrc()
    }

    /** The alarm codes the controller holds (low ten bits of each word). */
    val alarmCodes: List<Int> get() = alarmWords.map { it and 0x3FF }
}
