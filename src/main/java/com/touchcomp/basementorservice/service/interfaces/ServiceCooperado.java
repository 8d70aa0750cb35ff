package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Cooperado;

public interface ServiceCooperado {

    /**
     * The cooperative member with this identifier; null when there is none.
     */
    Cooperado findCooperadoPorCodigo(String codigo);

    /**
     * The cooperative member whose client has this client code; null when there is none.
     */
    Cooperado findCooperadoPorCodigoCliente(String codCliente);
}
