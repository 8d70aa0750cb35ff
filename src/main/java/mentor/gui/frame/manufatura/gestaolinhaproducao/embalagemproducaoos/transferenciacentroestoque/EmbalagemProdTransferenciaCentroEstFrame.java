/*
 * Runs a three-step flow: pick a destination stock centre in a finder, confirm it, then call the
 * package service to move the items. The caller should keep the returned object, because only a
 * successful transfer replaces the package it passed in.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.transferenciacentroestoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.embalagemproducaoos.ServiceEmbalagemProducaoOSImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;

import javax.swing.JOptionPane;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

/**
 * Transfers the items of a package to a stock centre chosen in the finder, today, and returns the
 * saved package; the package given when cancelled or on failure.
 */
public class EmbalagemProdTransferenciaCentroEstFrame {

    private static final TLogger logger = TLogger.get(EmbalagemProdTransferenciaCentroEstFrame.class);

    public static EmbalagemProducaoOS showDialog(EmbalagemProducaoOS vo) {
        // The finder returns null when the user closes it without choosing, so the method leaves
        // without asking anything.
        CentroEstoque destino = (CentroEstoque) FinderFrame.findOne(DAOFactory.getInstance().getDAOCentroEstoque());
        if (destino == null) {
            return vo;
        }
        // Any answer other than YES, including closing the dialog, leaves the package untouched.
        if (DialogsHelper.showQuestion("Transferir os itens da embalagem para o centro de estoque " + destino + "?") != JOptionPane.YES_OPTION) {
            return vo;
        }
        try {
            // The move is stamped with the current date and the logged company, and the package
            // the service returns is handed back to the caller.
            EmbalagemProducaoOS ret = Context.get(ServiceEmbalagemProducaoOSImpl.class)
                    .transferirCentroEstoque(vo, destino, new Date(), StaticObjects.getLogedEmpresa());
            DialogsHelper.showInfo("Transferência realizada com sucesso!");
            return ret;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao transferir os itens da embalagem: " + ex.getMessage());
            return vo;
        }
    }
}
