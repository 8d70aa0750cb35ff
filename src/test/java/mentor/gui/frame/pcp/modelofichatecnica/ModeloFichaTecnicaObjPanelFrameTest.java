/*
 * Exercises ModeloFichaTecnicaObjPanelFrame without a login, set up by painel() to read and write
 * rows of the nested Valor class through named properties. valor() builds each row around an
 * ItemModeloFichaTecnica with a description and item kind, plus an AvaliadorExpressoes only for
 * calculated items. The tests evaluate a calculated item from informed ones and expect an invalid
 * expression to throw. They also edit the Valor column of the panel's table: a value outside the
 * allowed range is refused and the old one kept, a value with no maximum and a cleared value are
 * stored, and a number from the cell editor is stored as text.
 */
package mentor.gui.frame.pcp.modelofichatecnica;

import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoItemModFichaTec;
import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.TipoItemFichaTecnica;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;

import contato.swing.ContatoTable;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.gui.components.swing.mutablecomp.MutableComponent;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModeloFichaTecnicaObjPanelFrameTest {

    @Test
    void itemCalculadoUsaOsValoresInformados() throws Exception {
        Valor largura = valor("Largura", EnumConstTipoItemModFichaTec.VALOR_INFORMADO, null, "2.5");
        Valor altura = valor("Altura", EnumConstTipoItemModFichaTec.VALOR_INFORMADO, null, "4");
        Valor area = valor("Area", EnumConstTipoItemModFichaTec.VALOR_CALCULADO, "@Largura@ * @Altura@ + 1", null);

        // The calculated row's expression names the informed rows between @ signs by their
        // descriptions, and all three go in the same list.
        painel().avaliaItensDinamicos(Arrays.asList(largura, altura, area));

        // 2.5 × 4 + 1 = 11, stored as the text of a double, so "11.0".
        assertEquals("11.0", area.getValor());
    }

    @Test
    void expressaoInvalidaFalha() {
        Valor largura = valor("Largura", EnumConstTipoItemModFichaTec.VALOR_INFORMADO, null, "2.5");
        // The opening parenthesis is never closed, so the expression cannot be parsed.
        Valor area = valor("Area", EnumConstTipoItemModFichaTec.VALOR_CALCULADO, "@Largura@ * (", null);
        // A raw list held in a local so the lambda below can use it.
        List itens = Arrays.asList(largura, area);

        assertThrows(ExceptionAvaliadorExpressoes.class, () -> painel().avaliaItensDinamicos(itens));
    }

    /**
     * 25 typed on an item of type 1 that refuses values outside 10 to 20 is refused, and
     * the row keeps the 15 it held.
     */
    @Test
    void valorForaDaFaixaRecusadoMantemOValorAnterior() throws Exception {
        // Type code 1 with Double as its class, values outside 10 to 20 not allowed (flag 0), and
        // 15 already in the row.
        TipoItemFichaTecnica tipo = new TipoItemFichaTecnica();
        tipo.setCodigo((short) 1);
        tipo.setClazz("java.lang.Double");
        Valor largura = valor("Largura", EnumConstTipoItemModFichaTec.VALOR_INFORMADO, null, "15");
        largura.getItemModeloFichaTecnica().setTipoItemFichaTecnica(tipo);
        largura.getItemModeloFichaTecnica().setPermitirVlrForaMinMax(0);
        largura.getItemModeloFichaTecnica().setValorMinimo(10.0);
        largura.getItemModeloFichaTecnica().setValorMaximo(20.0);
        ContatoTable tabela = painel().getTblItensFichaTecnica();
        // Added on the test thread, before any event-thread work.
        tabela.addRow(largura);

        // typed in the Valor cell; the error shows on the event thread and is closed as a user does
        AtomicBoolean digitado = new AtomicBoolean();
        // invokeLater, not invokeAndWait, because setValueAt shows the error on the event thread.
        // If that dialog is modal, the call does not return until it closes. digitado turns true
        // only once setValueAt is done.
        SwingUtilities.invokeLater(() -> {
            tabela.setValueAt("25", 0, tabela.getColumnModel().getColumnIndex("Valor"));
            digitado.set(true);
        });
        // Up to 100 rounds of 100 ms, about 10 seconds. Each round disposes any showing
        // option-pane dialog on the event thread, which still runs queued work while a modal is
        // up. The loop stops once the edit has returned.
        for (int i = 0; i < 100 && !digitado.get(); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
                            && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                        w.dispose();
                    }
                }
            });
        }

        assertTrue(digitado.get());
        // 25 is above the maximum of 20, so the row keeps its 15.
        assertEquals("15", largura.getValor());
    }

    /**
     * An item of type 3 that refuses values below 10 and has no maximum: 12 typed is kept, and
     * the value cleared afterwards is cleared.
     */
    @Test
    void valorSemMaximoOuVazioGuardado() throws Exception {
        // Type code 3, minimum 10, no maximum set, and values outside the range not allowed.
        TipoItemFichaTecnica tipo = new TipoItemFichaTecnica();
        tipo.setCodigo((short) 3);
        tipo.setClazz("java.lang.Double");
        Valor largura = valor("Largura", EnumConstTipoItemModFichaTec.VALOR_INFORMADO, null, "15");
        largura.getItemModeloFichaTecnica().setTipoItemFichaTecnica(tipo);
        largura.getItemModeloFichaTecnica().setPermitirVlrForaMinMax(0);
        largura.getItemModeloFichaTecnica().setValorMinimo(10.0);
        ContatoTable tabela = painel().getTblItensFichaTecnica();
        tabela.addRow(largura);
        int coluna = tabela.getColumnModel().getColumnIndex("Valor");

        // 12 is above the minimum and there is no upper bound, so it is stored.
        SwingUtilities.invokeAndWait(() -> tabela.setValueAt("12", 0, coluna));
        assertEquals("12", largura.getValor());
        // A null cell value clears the row's value rather than being checked against the minimum.
        SwingUtilities.invokeAndWait(() -> tabela.setValueAt(null, 0, coluna));
        assertEquals(null, largura.getValor());
    }

    /**
     * 12 typed in the Valor cell's number editor of a decimal item is kept in the row as text.
     */
    @Test
    void numeroDigitadoNaCelulaGuardado() throws Exception {
        // Type code 1 with Double, an empty list of default values, and no range limits set.
        TipoItemFichaTecnica tipo = new TipoItemFichaTecnica();
        tipo.setCodigo((short) 1);
        tipo.setClazz("java.lang.Double");
        Valor largura = valor("Largura", EnumConstTipoItemModFichaTec.VALOR_INFORMADO, null, "15");
        largura.getItemModeloFichaTecnica().setTipoItemFichaTecnica(tipo);
        largura.getItemModeloFichaTecnica().setValoresPadrao(new ArrayList<>());
        ContatoTable tabela = painel().getTblItensFichaTecnica();
        tabela.addRow(largura);
        int coluna = tabela.getColumnModel().getColumnIndex("Valor");

        // Opening the editor, giving it 12.0 and stopping the edit is what a user does by typing
        // and leaving the cell. The committed Double ends up in the row as its text "12.0".
        SwingUtilities.invokeAndWait(() -> {
            tabela.editCellAt(0, coluna);
            ((MutableComponent) tabela.getEditorComponent()).setValue(12.0);
            tabela.getCellEditor().stopCellEditing();
        });
        assertEquals("12.0", largura.getValor());
    }

    /**
     * A new panel per call, configured for the GERAL model kind with Valor as the row class and
     * the names of the properties it uses.
     */
    private static ModeloFichaTecnicaObjPanelFrame painel() {
        ModeloFichaTecnicaObjPanelFrame painel = new ModeloFichaTecnicaObjPanelFrame();
        painel.configItem(EnumConstTipoModFichaTec.GERAL, Valor.class, "chave", "valor", "valorObrigatorio",
                "itemModeloFichaTecnica", "ficha", "vlrPadraoSelecionado");
        return painel;
    }

    /**
     * tipo.getValue() becomes the item's kind. An expression is wrapped in an AvaliadorExpressoes
     * only when one is given, so informed items have none.
     */
    private static Valor valor(String descricao, EnumConstTipoItemModFichaTec tipo, String expressao, String valor) {
        ItemModeloFichaTecnica item = new ItemModeloFichaTecnica();
        item.setDescricao(descricao);
        item.setTipoItem(tipo.getValue());
        if (expressao != null) {
            AvaliadorExpressoes avaliador = new AvaliadorExpressoes();
            avaliador.setExpressao(expressao);
            item.setAvaliadorExpressoes(avaliador);
        }
        Valor v = new Valor();
        v.setItemModeloFichaTecnica(item);
        v.setValor(valor);
        return v;
    }

    /**
     * A row of a sheet, with the properties the panel reads by name.
     */
    public static class Valor {

        /**
         * The sheet item whose kind, type, range and expression the panel checks.
         */
        private ItemModeloFichaTecnica itemModeloFichaTecnica;

        /**
         * The row's value as text, or null when cleared; the panel writes typed and calculated
         * values here.
         */
        private String valor;

        public ItemModeloFichaTecnica getItemModeloFichaTecnica() {
            return itemModeloFichaTecnica;
        }

        public void setItemModeloFichaTecnica(ItemModeloFichaTecnica itemModeloFichaTecnica) {
            this.itemModeloFichaTecnica = itemModeloFichaTecnica;
        }

        public String getValor() {
            return valor;
        }

        public void setValor(String valor) {
            this.valor = valor;
        }
    }
}
