/*
 * Saves production packing records and moves packed items between stock centres. saveOrUpdate
 * first persists each item's production event, along with its communiqué and requisitions, and
 * then the package, all in one transaction. transferirCentroEstoque builds one stock-centre
 * transfer per item and saves it, then updates the item and the package in one transaction. The
 * private helpers share the CoreBdUtil session, so every object written inside a call is committed
 * or rolled back together.
 */
package com.touchcomp.basementorservice.service.impl.embalagemproducaoos;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Session;
import org.springframework.stereotype.Service;

@Service
public class ServiceEmbalagemProducaoOSImpl extends ServiceGenericEntityImpl<EmbalagemProducaoOS, Long> {

    /**
     * Binds the inherited generic DAO, used through getDao, to EmbalagemProducaoOS.
     */
    public ServiceEmbalagemProducaoOSImpl() {
        super(EmbalagemProducaoOS.class);
    }

    /**
     * Saves, in one transaction, the production event of each item (its communiqué, with the
     * communiqué's requisitions, and its requisition) and then the package with its items. When
     * the PCP options say so, requisition items with no quantity are dropped first.
     */
    public EmbalagemProducaoOS saveOrUpdate(EmbalagemProducaoOS vo, OpcoesPCP opcoes) throws ExceptionService {
        // Only a flag value of exactly 1 enables pruning. Null options or a null flag leave
        // requisitions unchanged.
        boolean removerZerados = opcoes != null && opcoes.getRemoverItensZeradosRequisicao() != null
                && opcoes.getRemoverItensZeradosRequisicao() == 1;
        try {
            // The events are written before the package inside the same transaction, so a failure
            // in any event rolls back the package as well.
            return CoreBdUtil.getInstance().executeInTransaction(() -> {
                if (vo.getItemEmbalagemProducaoOS() != null) {
                    for (ItemEmbalagemProducaoOS it : vo.getItemEmbalagemProducaoOS()) {
                        // Sets each item's back-reference to the package being saved, so that
                        // saving the package links every item to it.
                        it.setEmbalagemProducaoOS(vo);
                        EventoOsProducaoLinhaProd evt = it.getEventoOSProducaoLinhaProd();
                        if (evt != null) {
                            saveEvento(evt, removerZerados);
                        }
                    }
                }
                return (EmbalagemProducaoOS) getDao().saveOrUpdate(vo);
            });
        } catch (ExceptionService ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Moves every packed item from its stock centre to the destination: one transfer per item
     * (its grade, lot and quantity) dated on the date, kept on the item; all saved with the
     * package in one transaction. Items already in the destination are left as they are.
     */
    public EmbalagemProducaoOS transferirCentroEstoque(EmbalagemProducaoOS vo, CentroEstoque destino, Date data, Empresa empresa)
            throws ExceptionService {
        try {
            return CoreBdUtil.getInstance().executeInTransaction(() -> {
                // Unlike saveOrUpdate, this loop does not check the item list for null, so the
                // package must already hold a list.
                for (ItemEmbalagemProducaoOS it : vo.getItemEmbalagemProducaoOS()) {
                    // Items with no current centre are skipped, and so are items already equal to
                    // the destination. Neither gets a transfer.
                    if (it.getCentroEstoque() == null || it.getCentroEstoque().equals(destino)) {
                        continue;
                    }
                    // The transfer has to be built while the item still holds its old centre,
                    // because novaTransferencia reads that centre as the origin. Changing the
                    // centre before this call would produce a transfer from the destination to
                    // itself.
                    TransferenciaCentroEstoque t = novaTransferencia(it, destino, data, empresa);
                    CoreBaseDAO.GENERIC_DAO.saveOrUpdate(t);
                    // Each new transfer is added to the item's history, and the list is created on
                    // first use.
                    if (it.getTransferenciaCentroEstoque() == null) {
                        it.setTransferenciaCentroEstoque(new ArrayList<>());
                    }
                    it.getTransferenciaCentroEstoque().add(t);
                    it.setCentroEstoque(destino);
                }
                return (EmbalagemProducaoOS) getDao().saveOrUpdate(vo);
            });
        } catch (ExceptionService ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Builds one transfer made of a single item and a single grade line. The origin is the item's
     * current centre, and the product, colour/size, lot and quantity come from the packed item, so
     * the item must have a colour/size with its product grade. The registration date is the
     * current time, and the transfer date is the date supplied.
     */
    private TransferenciaCentroEstoque novaTransferencia(ItemEmbalagemProducaoOS it, CentroEstoque destino, Date data, Empresa empresa) {
        TransferenciaCentroEstoque t = new TransferenciaCentroEstoque();
        t.setDataCadastro(new Date());
        t.setDataTransferencia(data);
        t.setEmpresa(empresa);
        t.setOrigem(it.getCentroEstoque());
        t.setDestino(destino);
        ItemTransfCentroEstoque item = new ItemTransfCentroEstoque();
        item.setTransfCentroEstoque(t);
        item.setProduto(it.getGradeCor().getProdutoGrade().getProduto());
        item.setOrigem(it.getCentroEstoque());
        item.setDestino(destino);
        item.setQuantidadeTotal(it.getQuantidade());
        GradeItemTransfCentroEstoque g = new GradeItemTransfCentroEstoque();
        g.setItemTransfCentroEst(item);
        g.setGradeCor(it.getGradeCor());
        g.setLoteFabricacao(it.getLoteFabricacao());
        g.setQuantidade(it.getQuantidade());
        g.setOrigem(it.getCentroEstoque());
        g.setDestino(destino);
        g.setDataTransferencia(data);
        g.setEmpresa(empresa);
        List<GradeItemTransfCentroEstoque> grades = new ArrayList<>();
        grades.add(g);
        item.setGradeItemTransCentroEst(grades);
        List<ItemTransfCentroEstoque> itens = new ArrayList<>();
        itens.add(item);
        t.setItemTransfCentroEstoque(itens);
        return t;
    }

    private void saveEvento(EventoOsProducaoLinhaProd evt, boolean removerZerados) throws Exception {
        // the event and its package item refer to each other: flushed together with the package
        Session sessao = CoreBdUtil.getInstance().getSession();
        // The communiqué's requisitions are pruned before the communiqué is saved, so items
        // removed from them are not written with it.
        if (evt.getComunicadoProducao() != null) {
            if (removerZerados && evt.getComunicadoProducao().getItemComunicadoProducao() != null) {
                for (ItemComunicadoProducao item : evt.getComunicadoProducao().getItemComunicadoProducao()) {
                    if (item.getRequisicoes() != null) {
                        item.getRequisicoes().forEach(this::removerItensZerados);
                    }
                }
            }
            sessao.saveOrUpdate(evt.getComunicadoProducao());
        }
        // The event's own requisition is pruned and saved the same way, before the event itself.
        if (evt.getRequisicao() != null) {
            if (removerZerados) {
                removerItensZerados(evt.getRequisicao());
            }
            sessao.saveOrUpdate(evt.getRequisicao());
        }
        // The event is saved last, after the communiqué and requisition it refers to are already
        // in the session.
        sessao.saveOrUpdate(evt);
    }

    /**
     * Removes requisition items whose total quantity is null or zero. For totals of 5, 0 and null,
     * only the item with 5 remains.
     */
    private void removerItensZerados(Requisicao r) {
        if (r.getItensRequisicao() != null) {
            r.getItensRequisicao().removeIf((ItemRequisicao i) -> i.getQuantidadeTotal() == null || i.getQuantidadeTotal() == 0);
        }
    }
}
