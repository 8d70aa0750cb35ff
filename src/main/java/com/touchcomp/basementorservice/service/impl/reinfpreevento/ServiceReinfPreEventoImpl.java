/*
 * Spring service for ReinfPreEvento entities that builds and removes chains of pre-events attached
 * to records implementing InterfaceVOReinf. Each environment (TipoAmbiente) has its own chain,
 * linked both ways through eventoAnterior and eventoPosterior; the tail is the pre-event with no
 * eventoPosterior. criarPreEventos appends a plain pre-event for every environment. The
 * alteration/rectification and exclusion entry points go through criarPreEventosOperacao, which
 * needs an existing tail. Each new pre-event is saved before the tail points at it, and the owning
 * record is saved last. deleteCollection detaches pre-events from their owners and from each other
 * before deleting them.
 */
package com.touchcomp.basementorservice.service.impl.reinfpreevento;

import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ReinfPreEvento;
import com.touchcomp.basementor.model.vo.TipoAmbiente;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjectNotFound;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfPreEvento;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.metamodel.EntityType;
import javax.persistence.metamodel.PluralAttribute;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Session;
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
        // The cast throws ClassCastException when vo does not implement InterfaceVOReinf.
        InterfaceVOReinf reinf = (InterfaceVOReinf) vo;
        List<ReinfPreEvento> preEventos = reinf.getPreEventosReinf();
        // A missing list is created and set on the record so the new pre-events get attached to
        // it.
        if (preEventos == null) {
            preEventos = new ArrayList<>();
            reinf.setPreEventosReinf(preEventos);
        }
        List<ReinfPreEvento> novos = new ArrayList<>();
        List<TipoAmbiente> ambientes;
        try {
            // Every registered environment gets a pre-event. An empty TipoAmbiente table adds
            // nothing, but the record is still saved.
            ambientes = new CoreBaseDAO(TipoAmbiente.class).findAll();
        } catch (ExceptionDatabase ex) {
            // Database failures become an unchecked IllegalStateException that keeps the original
            // as its cause.
            throw new IllegalStateException(ex.getMessage(), ex);
        }
        for (TipoAmbiente ambiente : ambientes) {
            ReinfPreEvento anterior = null;
            // Scans the whole list and keeps the last match. If several pre-events of the
            // environment lack a successor, the one latest in the list becomes the predecessor.
            for (ReinfPreEvento p : preEventos) {
                if (ambiente.equals(p.getTipoAmbiente()) && p.getEventoPosterior() == null) {
                    anterior = p;
                }
            }
            ReinfPreEvento novo = new ReinfPreEvento();
            novo.setEmpresa(empresa);
            novo.setTipoAmbiente(ambiente);
            novo.setEventoAnterior(anterior);
            // Keeps the instance returned by saveOrUpdate, so the link set on the predecessor
            // refers to the saved object.
            novo = saveOrUpdate(novo);
            // The first pre-event of an environment has no predecessor and starts the chain.
            if (anterior != null) {
                anterior.setEventoPosterior(novo);
                saveOrUpdate(anterior);
            }
            novos.add(novo);
        }
        // Added only after the loop, so the tail scans above see only pre-events that existed
        // before this call.
        preEventos.addAll(novos);
        try {
            // A DAO for the record's runtime class saves the record with its extended list, and
            // the caller receives its result.
            return new CoreBaseDAO(vo.getClass()).saveOrUpdate(vo);
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    /**
     * Alteration and rectification share operation code 1; exclusion below uses 2.
     */
    @Override
    public Object criarPreEventosAlteracaoRetificacao(Object vo, Usuario usuario, String ambiente, Date inicioValidade, Date fimValidade) {
        return criarPreEventosOperacao(vo, ambiente, (short) 1, inicioValidade, fimValidade);
    }

    @Override
    public Object criarPreEventosExclusao(Object vo, Usuario usuario, String ambiente, Date inicioValidade, Date fimValidade) {
        return criarPreEventosOperacao(vo, ambiente, (short) 2, inicioValidade, fimValidade);
    }

    /**
     * Chains a pre-event of the given operation after the record's last pre-event of the
     * environment coded by ambiente (every environment when null) and saves the record. The
     * record must already have a pre-event of that environment.
     */
    private Object criarPreEventosOperacao(Object vo, String ambiente, Short tipoOperacao, Date inicioValidade, Date fimValidade) {
        InterfaceVOReinf reinf = (InterfaceVOReinf) vo;
        // Unlike criarPreEventos, a null list is replaced by a local list that is set on the
        // record only at the end. With a null list, every selected environment lacks a predecessor
        // and the call throws.
        List<ReinfPreEvento> preEventos = reinf.getPreEventosReinf() != null ? reinf.getPreEventosReinf() : new ArrayList<ReinfPreEvento>();
        List<ReinfPreEvento> novos = new ArrayList<>();
        List<TipoAmbiente> ambientes;
        try {
            ambientes = new CoreBaseDAO(TipoAmbiente.class).findAll();
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
        for (TipoAmbiente tipoAmbiente : ambientes) {
            // ambiente is compared with the environment's codigo as text, so "2" selects the
            // environment with codigo 2. When a code is given, environments without a codigo are
            // skipped; a null ambiente selects them all.
            if (ambiente != null && (tipoAmbiente.getCodigo() == null || !ambiente.equals(tipoAmbiente.getCodigo().toString()))) {
                continue;
            }
            ReinfPreEvento anterior = null;
            for (ReinfPreEvento p : preEventos) {
                if (tipoAmbiente.equals(p.getTipoAmbiente()) && p.getEventoPosterior() == null) {
                    anterior = p;
                }
            }
            // Every selected environment must already have a tail. The first one missing aborts
            // with ExceptionObjectNotFound, after pre-events for earlier environments in this loop
            // have already been saved.
            if (anterior == null) {
                throw new ExceptionObjectNotFound("Nenhum evento anterior do ambiente " + tipoAmbiente + " para gerar o evento.");
            }
            ReinfPreEvento novo = new ReinfPreEvento();
            // The company is copied from the predecessor because this path receives no Empresa.
            novo.setEmpresa(anterior.getEmpresa());
            novo.setTipoAmbiente(tipoAmbiente);
            novo.setEventoAnterior(anterior);
            novo.setTipoOperacao(tipoOperacao);
            novo.setInicioValidade(inicioValidade);
            novo.setFimValidade(fimValidade);
            novo = saveOrUpdate(novo);
            anterior.setEventoPosterior(novo);
            saveOrUpdate(anterior);
            novos.add(novo);
        }
        // Reached when ambiente matches no registered codigo, or when the environment table is
        // empty.
        if (novos.isEmpty()) {
            throw new ExceptionObjectNotFound("Tipo de ambiente " + ambiente + " não cadastrado.");
        }
        preEventos.addAll(novos);
        // Sets the list back so that a record which had none now holds it.
        reinf.setPreEventosReinf(preEventos);
        try {
            return new CoreBaseDAO(vo.getClass()).saveOrUpdate(vo);
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    /**
     * The pre-events of the group's companies in the environment of that code.
     */
    @Override
    public List<ReinfPreEvento> findTodosEventosProducaoRestrita(GrupoEmpresa grupoEmpresa, Long identificacaoAmbiente) {
        // The Long code is narrowed with shortValue before binding, so 2L binds (short) 2. Only
        // pre-events whose company belongs to the group are returned, and they are unordered.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ReinfPreEvento p where p.empresa.grupoEmpresa = :grupo and p.tipoAmbiente.codigo = :codigo")
                .setParameter("grupo", grupoEmpresa)
                .setParameter("codigo", identificacaoAmbiente != null ? identificacaoAmbiente.shortValue() : null)
                .list();
    }

    /**
     * Deletes the pre-events, after the records that list them and the chain links let go of
     * them.
     */
    @Override
    public void deleteCollection(List<ReinfPreEvento> preEventos) {
        // Null or empty input returns at once, before any query runs, which also keeps an empty
        // list out of the in (:lista) clause.
        if (preEventos == null || preEventos.isEmpty()) {
            return;
        }
        Session session = CoreBdUtil.getInstance().getSession();
        try {
            // Walks the Hibernate metamodel for every entity implementing InterfaceVOReinf, then
            // for each of its collection attributes whose elements are ReinfPreEvento. For each
            // such attribute, an HQL join finds the owners holding any of the given pre-events.
            for (EntityType<?> entidade : session.getMetamodel().getEntities()) {
                if (!InterfaceVOReinf.class.isAssignableFrom(entidade.getJavaType())) {
                    continue;
                }
                for (PluralAttribute<?, ?, ?> atributo : entidade.getPluralAttributes()) {
                    if (atributo.getElementType().getJavaType() != ReinfPreEvento.class) {
                        continue;
                    }
                    List donos = session.createQuery("select distinct o from " + entidade.getName() + " o join o."
                            + atributo.getName() + " p where p in (:lista)")
                            .setParameterList("lista", preEventos)
                            .list();
                    for (Object dono : donos) {
                        ((InterfaceVOReinf) dono).getPreEventosReinf().removeAll(preEventos);
                        // Each owner is saved after removeAll shrinks its list, so owners no
                        // longer list these pre-events by the time they are deleted.
                        new CoreBaseDAO(dono.getClass()).saveOrUpdate(dono);
                    }
                }
            }
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
        // Links are cleared and saved in a first pass, so no pre-event in the list still points at
        // one deleted in the second pass.
        for (ReinfPreEvento p : preEventos) {
            p.setEventoAnterior(null);
            p.setEventoPosterior(null);
            saveOrUpdate(p);
        }
        for (ReinfPreEvento p : preEventos) {
            delete(p);
        }
    }
}
