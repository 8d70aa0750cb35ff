/*
 * Builds small Swing trees of Contato components without showing them, calls
 * ContatoManageComponents.manageComponentsState on the root and reads isEnabled and isEditable of
 * each leaf. Before the call, a field is marked with setReadWriteDontUpdate, setReadOnly or
 * setDontController, or a panel gets the ACCESS client property 0. The walk reaches fields inside
 * nested panels. A panel whose TOOLBAR_ITENS property names its own ContatoToolbarItens is treated
 * apart from the rest of the screen.
 */
package contato.manage;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import org.junit.jupiter.api.Test;

/**
 * The toolbar's states turn the fields on by their access level: browsing locks all, editing
 * opens the read-write ones, inserting also those that are written once, a read-only panel locks
 * what it holds, and an uncontrolled field is left alone.
 */
class ContatoManageComponentsTest {

    @Test
    void estadosPorNivelDeAcesso() {
        ContatoPanel tela = new ContatoPanel();
        ContatoTextField leituraEscrita = new ContatoTextField();
        ContatoTextField soNaInclusao = new ContatoTextField();
        soNaInclusao.setReadWriteDontUpdate();
        ContatoTextField soLeitura = new ContatoTextField();
        soLeitura.setReadOnly();
        ContatoButton livre = new ContatoButton();
        livre.setDontController();
        ContatoTable tabela = new ContatoTable();
        ContatoPanel bloqueado = new ContatoPanel();
        ContatoTextField dentroBloqueado = new ContatoTextField();
        bloqueado.add(dentroBloqueado);
        bloqueado.putClientProperty("ACCESS", 0);
        tela.add(leituraEscrita);
        tela.add(soNaInclusao);
        tela.add(soLeitura);
        tela.add(livre);
        tela.add(tabela);
        tela.add(bloqueado);

        // In state 0 the plain and write-once fields end disabled and the uncontrolled button
        // stays enabled. The table stays enabled but not editable, so its rows can still be
        // browsed.
        ContatoManageComponents.manageComponentsState(tela, 0, false, 4);
        assertFalse(leituraEscrita.isEnabled());
        assertFalse(soNaInclusao.isEnabled());
        assertTrue(livre.isEnabled());
        assertTrue(tabela.isEnabled());
        assertFalse(tabela.isEditable());

        // State 1 opens the plain field only. The write-once field stays locked, and so does the
        // field inside the panel marked ACCESS 0, although that field is read-write itself. The
        // table becomes editable.
        ContatoManageComponents.manageComponentsState(tela, 1, true, 1);
        assertTrue(leituraEscrita.isEnabled());
        assertFalse(soNaInclusao.isEnabled());
        assertFalse(soLeitura.isEnabled());
        assertFalse(dentroBloqueado.isEnabled());
        assertTrue(tabela.isEditable());

        // State 2 is the one that opens the write-once field. The read-only field stays locked in
        // every state tried.
        ContatoManageComponents.manageComponentsState(tela, 2, true, 0);
        assertTrue(soNaInclusao.isEnabled());
        assertFalse(soLeitura.isEnabled());
    }

    @Test
    void painelDeItensSegueSuaPropriaBarra() {
        ContatoPanel tela = new ContatoPanel();
        ContatoPanel itens = new ContatoPanel();
        ContatoToolbarItens barra = new ContatoToolbarItens();
        ContatoTextField campoItem = new ContatoTextField();
        itens.add(barra);
        itens.add(campoItem);
        itens.putClientProperty(ContatoToolbarItens.TOOLBAR_ITENS, barra);
        tela.add(itens);

        // Under the screen's state 1 the item panel's own toolbar is enabled, while the item field
        // beside it stays disabled.
        ContatoManageComponents.manageComponentsState(tela, 1, true, 1);
        assertTrue(barra.isEnabled());
        assertFalse(campoItem.isEnabled());

        // State 0 on the whole screen disables the item toolbar as well.
        ContatoManageComponents.manageComponentsState(tela, 0, true, 3);
        assertFalse(barra.isEnabled());

        // Called on the item panel itself, state 0 with 1 as the last argument leaves its toolbar
        // enabled, unlike the same state reached from the screen.
        ContatoManageComponents.manageComponentsState(itens, 0, true, 1);
        assertTrue(barra.isEnabled());
    }
}
