/*
 * Checks whether a user may move stock between the two centres of a transfer, and builds new
 * transfer items with one grade row per grade of the product. build stores the transfer in this
 * bean's own field and returns the same bean, so build must run before verificaPermissaoUsuario,
 * which reads the origin, destination and company from that field. permiteUsuario queries the
 * centre's parameterizations for the transfer's company and decides from their user lists.
 * criarItem works only from its arguments and does not read the stored transfer.
 */
package com.touchcomp.basementorservice.helpers.impl.transferenciacentroestoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.OpcoesEstoque;
import com.touchcomp.basementor.model.vo.ParamCentroEstoque;
import com.touchcomp.basementor.model.vo.ParamCentroEstoqueUsuario;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.permissao.ExceptionNaoPermitido;
import com.touchcomp.basementorservice.service.impl.gradecor.ServiceGradeCorImpl;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Rules of a transfer between stock centres, on the transfer given to build().
 */
@Component
public class HelperTransferenciaCentroEstoque {

    /**
     * Gives the grades of the product in criarItem; each one returned becomes one grade row of the
     * item.
     */
    @Autowired
    private ServiceGradeCorImpl serviceGradeCor;

    /**
     * Used in criarItem only for products whose single-lot flag is 1.
     */
    @Autowired
    private ServiceLoteFabricacaoImpl serviceLoteFabricacao;

    /**
     * Null until build is called; verificaPermissaoUsuario reads its centres and permiteUsuario
     * reads its company.
     */
    private TransferenciaCentroEstoque transferencia;

    /**
     * Overwrites the field on this bean and returns it, so a second build replaces the transfer
     * for every later call on the bean.
     */
    public HelperTransferenciaCentroEstoque build(TransferenciaCentroEstoque transferencia) {
        this.transferencia = transferencia;
        return this;
    }

    /**
     * Whether the user may move stock out of the origin and into the destination: a centre whose
     * parameterizations in the company list users allows only those users.
     */
    public Boolean verificaPermissaoUsuario(OpcoesEstoque opcoesEstoque, Usuario usuario) throws ExceptionNaoPermitido {
        // A missing centre is an error with a message rather than a false answer, so the caller
        // can tell it apart from a refused user.
        if (transferencia.getOrigem() == null || transferencia.getDestino() == null) {
            throw new ExceptionNaoPermitido("Informe os centros de estoque de origem e de destino.");
        }
        // The && stops early, so the destination is not queried when the origin already refuses
        // the user.
        return permiteUsuario(transferencia.getOrigem(), usuario) && permiteUsuario(transferencia.getDestino(), usuario);
    }

    /**
     * A new item of the product between the centres, with a grade row of each active grade; a
     * product with a single lot takes that lot.
     */
    public ItemTransfCentroEstoque criarItem(Produto produto, CentroEstoque origem, CentroEstoque destino, Date data, Empresa empresa) {
        ItemTransfCentroEstoque item = new ItemTransfCentroEstoque();
        item.setProduto(produto);
        item.setOrigem(origem);
        item.setDestino(destino);
        // Quantities start at zero on the item and on each grade row; the caller fills them in.
        item.setQuantidadeTotal(0.0);
        List<GradeItemTransfCentroEstoque> grades = new ArrayList<>();
        // A product for which the service returns no grades gives an item with an empty grade
        // list.
        for (GradeCor gc : serviceGradeCor.get(produto)) {
            GradeItemTransfCentroEstoque g = new GradeItemTransfCentroEstoque();
            g.setGradeCor(gc);
            g.setOrigem(origem);
            g.setDestino(destino);
            g.setDataTransferencia(data);
            g.setEmpresa(empresa);
            g.setQuantidade(0.0);
            // The back reference from the grade row to its item.
            g.setItemTransfCentroEst(item);
            // A null flag or any value other than 1 leaves the lot unset; the single lot is looked
            // up or created once for each grade row.
            if (produto.getLoteUnico() != null && produto.getLoteUnico() == 1) {
                g.setLoteFabricacao(serviceLoteFabricacao.findOrCreateLoteUnico(produto));
            }
            grades.add(g);
        }
        item.setGradeItemTransCentroEst(grades);
        return item;
    }

    /**
     * A centre is restricted when at least one of its parameterizations in the company lists
     * users. With no parameterizations, or only empty lists, any user passes, even a null one.
     * Example: one list is empty and another holds users A and B; user A gets true at the first
     * match, while user C makes restrito true, finds no match and gets false.
     */
    private boolean permiteUsuario(CentroEstoque centroEstoque, Usuario usuario) {
        List<ParamCentroEstoque> params = CoreBdUtil.getInstance().getSession()
                .createQuery("from ParamCentroEstoque p where p.centroEstoque = :centro and p.empresa = :empresa")
                .setParameter("centro", centroEstoque)
                .setParameter("empresa", transferencia.getEmpresa())
                .list();
        boolean restrito = false;
        for (ParamCentroEstoque p : params) {
            if (p.getUsuarios() == null || p.getUsuarios().isEmpty()) {
                continue;
            }
            restrito = true;
            for (Object o : p.getUsuarios()) {
                // Each element is cast to ParamCentroEstoqueUsuario, and a null user never
                // matches.
                if (usuario != null && usuario.equals(((ParamCentroEstoqueUsuario) o).getUsuario())) {
                    return true;
                }
            }
        }
        return !restrito;
    }
}
