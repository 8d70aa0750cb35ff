/*
 * Gives the general services list the same fifteen columns as the contact wall's detail table.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

public class MuralGeralRelPessoaContDetailColumnModel extends MuralRelPessoaContDetailColumnModel {
}
