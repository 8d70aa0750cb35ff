package com.touchcomp.basementor.model.interfaces;

import com.touchcomp.basementor.model.vo.EsocPreEvento;

import java.util.List;

/**
 * A record that generates events of the eSocial, kept as pre-events until they are sent.
 */
public interface InterfaceVOEsocial {

    List<EsocPreEvento> getPreEventosEsocial();
}
