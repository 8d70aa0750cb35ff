package com.touchcomp.basementorservice.service.impl.reinfpreevento;

import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ReinfPreEvento;
import com.touchcomp.basementor.model.vo.TipoAmbiente;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfPreEvento;

import java.util.ArrayList;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.stereotype.Service;

@Service
public class ServiceReinfPreEventoImpl extends ServiceGenericEntityImpl<ReinfPreEvento, Long> implements ServiceReinfPreEvento {

    public ServiceReinfPreEventoImpl() {
        super(ReinfPreEvento.class);
    }

    /**
     * Adds to the record a new pre-event for each environment (production and restricted
     * production), chained after the record's last pre-event of that environment, and saves the
     * record.
     */
    @Override
    public Object criarPreEventos(Object vo, Usuario usuario, Empresa empresa) {
        InterfaceVOReinf reinf = (InterfaceVOReinf) vo;
        List<ReinfPreEvento> preEventos = reinf.getPreEventosReinf();
        if (preEventos == null) {
            preEventos = new ArrayList<>();
            reinf.setPreEventosReinf(preEventos);
        }
        List<ReinfPreEvento> novos = new ArrayList<>();
        List<TipoAmbiente> ambientes;
        try {
            ambientes = new CoreBaseDAO(TipoAmbiente.class).findAll();
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
        for (TipoAmbiente ambiente : ambientes) {
            ReinfPreEvento anterior = null;
            for (ReinfPreEvento p : preEventos) {
                if (ambiente.equals(p.getTipoAmbiente()) && p.getEventoPosterior() == null) {
                    anterior = p;
                }
            }
            ReinfPreEvento novo = new ReinfPreEvento();
            novo.setEmpresa(empresa);
            novo.setTipoAmbiente(ambiente);
            novo.setEventoAnterior(anterior);
            novo = saveOrUpdate(novo);
            if (anterior != null) {
                anterior.setEventoPosterior(novo);
                saveOrUpdate(anterior);
            }
            novos.add(novo);
        }
        preEventos.addAll(novos);
        try {
            return new CoreBaseDAO(vo.getClass()).saveOrUpdate(vo);
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
