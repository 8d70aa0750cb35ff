/*
 * Modal dialog that lists report band types as checkboxes and returns the checked ones when the
 * user confirms. showDialog blocks in setVisible until the dialog is disposed, then reads result.
 * Only the Confirmar action fills result, so Cancelar and closing the window leave it null. The
 * LinkedHashMap keeps the bands in the order they were added, so the returned list follows the
 * on-screen order rather than the order of clicking.
 */
package mentor.utilities.report;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JPanel;

import mentor.gui.frame.framework.main.MainFrame;

import net.sf.jasperreports.engine.type.BandTypeEnum;

/**
 * Asks which bands of a report go into the spreadsheet; the detail is checked at first.
 */
public class ReportShowOptionsFrame extends JDialog {

    /**
     * Insertion order is kept so that both the panel rows and the result follow the order of the
     * addOpcao calls.
     */
    private final Map<BandTypeEnum, ContatoCheckBox> opcoes = new LinkedHashMap<>();
    /**
     * This stays null until Confirmar is pressed; an empty list means the user confirmed with
     * nothing checked.
     */
    private List<BandTypeEnum> result;

    private ReportShowOptionsFrame() {
        super(MainFrame.getInstance(), "Exportar para Excel", true);
        // Zero rows with one column lets the grid grow by one row for each added checkbox.
        JPanel pnl = new JPanel(new GridLayout(0, 1));
        addOpcao(pnl, BandTypeEnum.TITLE, "Título", false);
        addOpcao(pnl, BandTypeEnum.PAGE_HEADER, "Cabeçalho da página", false);
        addOpcao(pnl, BandTypeEnum.COLUMN_HEADER, "Cabeçalho das colunas", true);
        addOpcao(pnl, BandTypeEnum.GROUP_HEADER, "Cabeçalho dos grupos", false);
        addOpcao(pnl, BandTypeEnum.DETAIL, "Detalhe", true);
        addOpcao(pnl, BandTypeEnum.GROUP_FOOTER, "Rodapé dos grupos", false);
        addOpcao(pnl, BandTypeEnum.COLUMN_FOOTER, "Rodapé das colunas", false);
        addOpcao(pnl, BandTypeEnum.SUMMARY, "Sumário", false);
        ContatoButton btnOk = new ContatoButton();
        btnOk.setText("Confirmar");
        btnOk.addActionListener(e -> {
            // The list is filled before dispose, so showDialog can read it as soon as setVisible
            // returns.
            result = new ArrayList<>();
            opcoes.forEach((band, chk) -> {
                if (chk.isSelected()) {
                    result.add(band);
                }
            });
            dispose();
        });
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        JPanel pnlBotoes = new JPanel();
        pnlBotoes.add(btnOk);
        pnlBotoes.add(btnCancelar);
        getContentPane().add(pnl, BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(getOwner());
    }

    private void addOpcao(JPanel pnl, BandTypeEnum band, String texto, boolean selected) {
        ContatoCheckBox chk = new ContatoCheckBox();
        chk.setText(texto);
        chk.setSelected(selected);
        opcoes.put(band, chk);
        pnl.add(chk);
    }

    /**
     * The bands chosen, or null when the user cancels.
     */
    public static List showDialog() {
        ReportShowOptionsFrame f = new ReportShowOptionsFrame();
        // Closing through the window frame disposes the dialog without touching result, so it
        // behaves like Cancelar.
        f.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        f.setVisible(true);
        // The list is raw; its elements are BandTypeEnum values and callers must cast them.
        return f.result;
    }
}
