/*
 * Context menu for the received-items table of a goods reception: it can open the purchase order
 * behind the selected item, and it can fill each grade of that item with the quantity still to be
 * received. The constructor adds the order entry only when the user may open the purchase order
 * frame, then always adds the fill entry, and both entries are handled by actionPerformed. Filling
 * asks the purchase order service, for each grade in turn, how much was already received and
 * subtracts that from the ordered grade quantity. When both the grade table and the invoice frame
 * were given, the grade table is then reloaded.
 */
package mentor.gui.frame.suprimentos.recepcaomercadorias;

import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.ItemRecepcaoMercadorias;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.suprimentos.ordemcompra.OrdemCompraFrame;
import mentor.service.ServiceFactory;
import mentor.service.impl.ordemcompra.OrdemCompraService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

class RecepcaoItensRecepcaoPopUp extends JPopupMenu implements ActionListener {

    /**
     * Stays null when access to the purchase order frame is denied, so the equals check in
     * actionPerformed is simply false for it.
     */
    private JMenuItem irParaOrdemCompra;
    private JMenuItem baixarQuantidadeTotal;
    private ContatoTable tabela;
    private ContatoTable tblGradeItemRecepcao;
    private NotaFiscalTerceirosFrame notaFiscalTerceirosFrame;
    private static final TLogger logger = TLogger.get(RecepcaoItensRecepcaoPopUp.class);

    public RecepcaoItensRecepcaoPopUp(ContatoTable tblItensRecepcao, ContatoTable tblGradeItemRecepcao, NotaFiscalTerceirosFrame notaFiscalTerceirosFrame) {
        if (MenuDispatcher.canAcess(OrdemCompraFrame.class)) {
            irParaOrdemCompra = new JMenuItem("Exibir Ordem Compra");
            irParaOrdemCompra.addActionListener(this);
            add(irParaOrdemCompra);
        }
        baixarQuantidadeTotal = new JMenuItem("Baixar Quantidade Total");
        baixarQuantidadeTotal.addActionListener(this);
        add(baixarQuantidadeTotal);

        this.tabela = tblItensRecepcao;
        this.tblGradeItemRecepcao = tblGradeItemRecepcao;
        this.notaFiscalTerceirosFrame = notaFiscalTerceirosFrame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(irParaOrdemCompra)) {
            irParaOrdemCompra();
        } else if (e.getSource().equals(baixarQuantidadeTotal)) {
            baixarQuantidadeTotal();
        }
    }

    private void irParaOrdemCompra() {
        OrdemCompraPopUpFrame.showDialog((ItemRecepcaoMercadorias) tabela.getSelectedObject());
    }

    /**
     * A failed lookup returns null and ends the loop, so grades already done keep their new
     * quantity and later ones stay as they were. The supplier quantity is set to the same value as
     * the grade quantity.
     */
    private void baixarQuantidadeTotal() {
        ItemRecepcaoMercadorias item = (ItemRecepcaoMercadorias) tabela.getSelectedObject();
        List<GradeItemRecepcaoMercadorias> grades = item.getGradeItemRecMercadorias();
        for (GradeItemRecepcaoMercadorias grade : grades) {
            Double restante = getQuantidadeRestanteBaixar(grade);
            if (restante == null) {
                break;
            }
            grade.setQuantidade(restante);
            grade.setQuantidadeForn(grade.getQuantidade());
        }
        // The refresh runs only when both the grade table and the invoice frame were given. It
        // reloads the grade rows and sets the frame's current object to null.
        if ((tblGradeItemRecepcao != null) && (notaFiscalTerceirosFrame != null)) {
            tblGradeItemRecepcao.addRows(item.getGradeItemRecMercadorias(), false);
            notaFiscalTerceirosFrame.setCurrentObject(null);
        }
    }

    private Double getQuantidadeRestanteBaixar(GradeItemRecepcaoMercadorias vo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("gradeRecepcao", vo);
            Double qtd = (Double) ServiceFactory.getOrdemCompraService().execute(r, OrdemCompraService.FIND_QTD_RECEPCIONADA);
            // Example: an ordered grade quantity of 10 with 4 already received gives 6 left to
            // receive.
            return vo.getGradeItemOrdemCompra().getQuantidade() - qtd;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar a quantidade já recepcionada.\n" + ex.getMessage());
            return null;
        }
    }

}
