package com.touchcomp.basementor.model.interfaces;

import com.touchcomp.basementor.model.vo.ReinfPreEvento;

import java.util.List;

/**
 * A record that generates events of the EFD-Reinf, kept as pre-events until they are sent.
 */
public interface InterfaceVOReinf {

    List<ReinfPreEvento> getPreEventosReinf();

    void setPreEventosReinf(List<ReinfPreEvento> preEventosReinf);
}
