CREATE TABLE books (id_book INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE audios (id_book INTEGER NOT NULL, chapter INTEGER NOT NULL, path TEXT NOT NULL, PRIMARY KEY (id_book, chapter));
CREATE TABLE verses (id_book INTEGER NOT NULL, chapter INTEGER NOT NULL, verse INTEGER NOT NULL, text TEXT NOT NULL, PRIMARY KEY (id_book, chapter, verse));
INSERT INTO books VALUES (1, 'Génesis'), (8, 'Rut'), (19, 'Salmos');
INSERT INTO audios VALUES
(1, 1, 'http://localhost:8765/1/1.mp3'), (1, 2, 'http://localhost:8765/1/2.mp3'), (1, 3, 'http://localhost:8765/1/3.mp3'),
(8, 1, 'http://localhost:8765/8/1.mp3'), (8, 2, 'http://localhost:8765/8/2.mp3'), (8, 3, 'http://localhost:8765/8/3.mp3'),
(19, 1, 'http://localhost:8765/19/1.mp3'), (19, 2, 'http://localhost:8765/19/2.mp3'), (19, 3, 'http://localhost:8765/19/3.mp3');
INSERT INTO verses VALUES
(1, 1, 1, 'EN el principio crió Dios los cielos y la tierra.'),
(1, 1, 2, 'Y la tierra estaba desadornada y vacía, y las tinieblas estaban sobre la haz del abismo, y el Espíritu de Dios se movía sobre la haz de las aguas.'),
(1, 1, 3, 'Y dijo Dios: Sea la luz: y fué la luz.'),
(1, 2, 1, 'Y FUERON acabados los cielos y la tierra, y todo su ornamento.'),
(1, 2, 2, 'Y acabó Dios en el día séptimo su obra que hizo, y reposó el día séptimo de toda su obra que había hecho.'),
(1, 3, 1, 'EMPERO la serpiente era astuta, más que todos los animales del campo que Jehová Dios había hecho; la cual dijo á la mujer: ¿Conque Dios os ha dicho: No comáis de todo árbol del huerto?'),
(1, 3, 2, 'Y la mujer respondió á la serpiente: Del fruto de los árboles del huerto comemos;'),
(8, 1, 1, 'Y ACONTECIÓ en los días que gobernaban los jueces, que hubo hambre en la tierra. Y un varón de Beth-lehem de Judá, fué á peregrinar en los campos de Moab, él y su mujer, y dos hijos suyos.'),
(8, 1, 2, 'El nombre de aquel varón era Elimelech, y el de su mujer Noemi; y los nombres de sus dos hijos eran, Mahalón y Chelión, Ephrateos de Beth-lehem de Judá. Llegaron pues á los campos de Moab, y asentaron allí.'),
(8, 1, 3, 'Y murió Elimelech, marido de Noemi, y quedó ella con sus dos hijos;'),
(8, 2, 1, 'Y TENÍA Noemi un pariente de su marido, varón poderoso y de hecho, de la familia de Elimelech, el cual se llamaba Booz.'),
(8, 2, 2, 'Y Ruth la Moabita dijo á Noemi: Ruégote que me dejes ir al campo, y cogeré espigas en pos de aquel á cuyos ojos hallare gracia. Y ella le respondió: Ve, hija mía.'),
(8, 3, 1, 'Y DÍJOLE su suegra Noemi: Hija mía, ¿no te tengo de buscar descanso, que te sea bueno?'),
(8, 3, 2, '¿No es Booz nuestro pariente, con cuyas mozas tú has estado? He aquí que él avienta esta noche la parva de las cebadas.'),
(19, 1, 1, 'BIENAVENTURADO el varón que no anduvo en consejo de malos, ni estuvo en camino de pecadores, ni en silla de escarnecedores se ha sentado;'),
(19, 1, 2, 'Antes en la ley de Jehová está su delicia, y en su ley medita de día y de noche.'),
(19, 2, 1, '¿POR qué se amotinan las gentes, y los pueblos piensan vanidad?'),
(19, 2, 2, 'Estarán los reyes de la tierra, y príncipes consultarán unidos contra Jehová, y contra su ungido, diciendo:'),
(19, 3, 1, '¡OH Jehová, cuánto se han multiplicado mis enemigos! Muchos se levantan contra mí.'),
(19, 3, 2, 'Muchos dicen de mi vida: No hay para él salud en Dios. (Selah.)');
