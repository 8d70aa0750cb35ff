/*
 * Puts the caller's cost analysis panel in a modal dialog with Salvar and Fechar buttons and, once
 * the dialog closes, saves the given LiberacaoMTC only if Salvar was pressed, after copying the
 * screen values into it.
 */
package mentor.gui.frame.vendas.liberacaopedidos;

import com.touchcomp.basementor.model.vo.LiberacaoMTC;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;

import mentor.gui.frame.mercado.gestaovendas.mtc.LiberacaoMTCFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

/**
 * Shows an order's cost analysis, already filled by the caller, in a modal dialog; "Salvar" saves
 * it once the dialog closes.
 */
public class EditAnaliseCustoPedFrame {

    private EditAnaliseCustoPedFrame() {
    }

    /**
     * The saved analysis, or null when the dialog was closed without saving.
     */
    public static LiberacaoMTC getEntity(LiberacaoMTCFrame frame, LiberacaoMTC lib) throws ExceptionService {
        // A one-element array lets the button listener record the choice, since a plain local
        // could not be assigned inside the lambda.
        final boolean[] salvar = {false};
        final ContatoDialog dialog = new ContatoDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow());
        dialog.setModal(true);
        dialog.setTitle("Análise de Custo do Pedido");
        ContatoButton btnSalvar = new ContatoButton("Salvar");
        ContatoButton btnFechar = new ContatoButton("Fechar");
        btnSalvar.setDontController();
        btnFechar.setDontController();
        btnSalvar.addActionListener(e -> {
            salvar[0] = true;
            dialog.dispose();
        });
        btnFechar.addActionListener(e -> dialog.dispose());
        ContatoPanel pnlBotoes = new ContatoPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnSalvar);
        pnlBotoes.add(btnFechar);
        ContatoPanel pnl = new ContatoPanel(new BorderLayout());
        pnl.add(frame, BorderLayout.CENTER);
        pnl.add(pnlBotoes, BorderLayout.SOUTH);
        dialog.setContentPane(pnl);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        // Because the dialog is modal, this call blocks until either button disposes it, so the
        // lines below run after the user's choice.
        dialog.setVisible(true);
        if (!salvar[0]) {
            return null;
        }
        // lib is made the panel's current object first, so the screen copy and the save below act
        // on it.
        frame.setCurrentObject(lib);
        frame.screenToCurrentObject();
        return (LiberacaoMTC) Service.simpleSave(frame.getDAO(), frame.getCurrentObject());
    }
}
