package com.bradavex.starcool.log;

import com.bradavex.starcool.log.command.BaseCommand;
import com.bradavex.starcool.log.service.UARTService;

/**
 * Hands the next command of a read chain to the UART service, which writes it and starts its
 * reply timer.
 */
public class MessageQueue {

    public void sendData(UARTService.UARTBinder service, BaseCommand command) {
        service.send(command);
    }
}
