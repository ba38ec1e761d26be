package com.bradavex.starcool.log.crc;

import com.bradavex.starcool.bluetooth.Checksum;
import com.bradavex.starcool.log.utils.HexUtils;

/**
 * CRC of a telegram given as hex text (opcode and body, after the sync bytes): the same CRC-16 as
 * the newer stack's {@link Checksum}, as four upper-case hex digits, high byte first.
 */
public class CRC16 {

    public static String calCrc16(String hex) {
        return HexUtils.asHex(Checksum.INSTANCE.calculate(HexUtils.hexStringToByteA(hex)));
    }
}
