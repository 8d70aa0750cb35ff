package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Cliente;

public interface ServiceCliente {

    /**
     * The client with this client code; null when the code is not a number or names no client.
     */
    Cliente findClienteByCodCliente(String codCliente);
}
