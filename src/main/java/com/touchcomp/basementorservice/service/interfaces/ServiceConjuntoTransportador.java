/*
 * Finds the carrier set that a vehicle plate belongs to on a date.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;

import java.util.Date;

public interface ServiceConjuntoTransportador {

    ConjuntoTransportador getConjuntoTranspPorPlaca(Date data, String placa);
}
