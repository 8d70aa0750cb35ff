/*
 * Gives the latest recorded exchange rate of a currency.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.CotacaoMoeda;
import com.touchcomp.basementor.model.vo.Moeda;

public interface ServiceCotacaoMoeda {

    CotacaoMoeda getUltimaCotacaoMoeda(Moeda moeda);
}
