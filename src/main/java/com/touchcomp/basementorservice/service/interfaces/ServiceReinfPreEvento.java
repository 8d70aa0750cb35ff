package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Usuario;

/**
 * The pre-events of the EFD-Reinf: the events that a record generates, kept until they are sent.
 */
public interface ServiceReinfPreEvento {

    Object criarPreEventos(Object vo, Usuario usuario, Empresa empresa);
}
